/*
 * Shows an error dialog whose OK button abandons the current ride: the booking view model and the
 * hosting MapsActivity are both asked to cancel it, the stored ride id and the shared vehicle list
 * are cleared, and rides are reloaded two seconds later. Both view models are scoped to the
 * activity, so other screens in that activity see the cleared list.
 */
package tech.selrilin.greenbee.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.DialogErrorBookingBinding
import tech.selrilin.greenbee.utils.PreferencesManager
import tech.selrilin.greenbee.viewmodel.BookingViewModel
import tech.selrilin.greenbee.viewmodel.VehicleViewModel

class StartingErrorDialog : DialogFragment(R.layout.dialog_error_starting) {

    private lateinit var binding: DialogErrorBookingBinding

    private val viewModel: BookingViewModel by activityViewModels()

    internal val vehicleViewModel : VehicleViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogErrorBookingBinding.bind(view)
        // The id is read when the dialog opens, so both cancel calls still get it even though the
        // click blanks the stored value.
        val rideID = PreferencesManager.rideId
        println("thisrideID $rideID")


        binding.okButton.setOnClickListener {
            viewModel.cancelBooking(rideID)
            PreferencesManager.rideId = ""
            // The activity's scope, as dismiss() below ends the dialog's view and its scope.
            val mapsActivity = requireActivity() as MapsActivity
            mapsActivity.lifecycleScope.launch {
                withContext(Dispatchers.IO) {

                    mapsActivity.cancelBooking(rideID)
                    PreferencesManager.rideId = ""
                    vehicleViewModel.fullClearList()
                    // postValue is needed because this runs on an IO thread, where a LiveData
                    // value can't be set directly.
                    vehicleViewModel.shouldClearRecycler.postValue(true)
                    // The wait and the reload run after dismiss() has already closed the dialog.
                    delay(2000)
                    mapsActivity.getRides()
                }
            }
            dismiss()
        }
    }
}
