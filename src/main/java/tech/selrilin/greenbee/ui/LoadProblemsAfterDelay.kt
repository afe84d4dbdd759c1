/*
 * Suspends for one second, then asks the activity's payment view model to fetch problems.
 */
package tech.selrilin.greenbee.ui

import kotlinx.coroutines.delay

suspend fun loadProblemsAfterDelay(activity: MapsActivity) {
    delay(1000)
    activity.paymentViewModel.getProblems()
}
