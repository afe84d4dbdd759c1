/*
 * Shows an error dialog that lets the user either finish or resume the stored ride; both choices
 * go through the hosting MapsActivity, which then reloads rides before the dialog closes.
 */
package tech.selrilin.greenbee.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.DialogErrorStoppingBinding
import tech.selrilin.greenbee.models.VehicleIdModel
import tech.selrilin.greenbee.utils.PreferencesManager
import tech.selrilin.greenbee.viewmodel.RidesViewModel

class StoppingErrorDialog : DialogFragment(R.layout.dialog_error_stopping) {

    private lateinit var binding: DialogErrorStoppingBinding

    private val viewModel: RidesViewModel by activityViewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogErrorStoppingBinding.bind(view)

        // Only finishRide uses this copy, taken when the view is created; continueRide reads
        // PreferencesManager at click time, so the two buttons can use different ids if the stored
        // value changes meanwhile.
        val rideID = PreferencesManager.rideId
        println("thisrideID $rideID")

        binding.finishRide.setOnClickListener {
            (requireActivity() as MapsActivity).stopRide(rideID)
            (requireActivity() as MapsActivity).getRides()
            dismiss()
        }

        binding.continueRide.setOnClickListener {
            // Wraps the stored vehicle id in the model that unpauseRide takes.
            val vehicleId = VehicleIdModel(PreferencesManager.vehicleId)
            (requireActivity() as MapsActivity).unpauseRide(PreferencesManager.rideId, vehicleId)
            (requireActivity() as MapsActivity).getRides()
            dismiss()
        }
    }
}
