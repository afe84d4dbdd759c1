/*
 * Shows the booking error dialog, whose OK button cancels the stored ride and resets ride and
 * vehicle state. The click cancels the booking through the hosting MapsActivity, clears the saved
 * ride id and the vehicle list, then waits one second. On the main thread it then refreshes rides,
 * hides progress and may restore unbooked markers.
 */
package tech.selrilin.greenbee.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.DialogErrorBookingBinding
import tech.selrilin.greenbee.utils.PreferencesManager
import tech.selrilin.greenbee.viewmodel.BookingViewModel
import tech.selrilin.greenbee.viewmodel.RidesViewModel
import tech.selrilin.greenbee.viewmodel.VehicleViewModel

class BookingErrorDialog : DialogFragment(R.layout.dialog_error_booking) {

    /**
     * All three view models are scoped to the host activity, so changes here reach other screens
     * that share them.
     */
    private val viewModel: BookingViewModel by activityViewModels()
    private val vehicleViewModel: VehicleViewModel by activityViewModels ()
    private val ridesViewModel: RidesViewModel by activityViewModels ()
    private lateinit var binding: DialogErrorBookingBinding

    // region ============== Lifecycle ===================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogErrorBookingBinding.bind(view)

        // Read once when the view is created, so the click cancels this id even after the
        // preference is cleared below.
        val rideId = PreferencesManager.rideId
        println("thisrideID ${rideId} $ridesViewModel")

        binding.okButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    // The host must be MapsActivity; any other host makes this cast throw
                    // ClassCastException.
                    val mapsActivity = requireActivity() as MapsActivity
                    mapsActivity.cancelBooking(rideId)
                    PreferencesManager.rideId = ""
                    vehicleViewModel.fullClearList()
                    vehicleViewModel.shouldClearRecycler.postValue(true)

                    // This scope is not tied to the dialog's view lifecycle, so the delayed
                    // refresh is not bound to the dismissal below.
                    CoroutineScope(Dispatchers.Main).launch {
                        // wait for a second
                        delay(1000)
                        // get up to date list of rides
                        mapsActivity.getRides()
                        ridesViewModel.showProgress.postValue(false)
                        // show unbooked markers when no chosen ride was removed
                        if (ridesViewModel.removeChosenRide(rideId) == null) {
                            mapsActivity.showUnbookedMarkers()
                        }
                    }
                }
            }
            // Runs right after the launch, without waiting for the cancellation to finish.
            this.dismiss()
        }
    }


// endregion ============== Lifecycle ===================
}
