/*
 * Suspending wrapper that passes straight through to the activity's vehicle loading.
 */
package tech.selrilin.greenbee.ui

suspend fun loadVehicles(activity: MapsActivity) {
    activity.getVehicles()
}
