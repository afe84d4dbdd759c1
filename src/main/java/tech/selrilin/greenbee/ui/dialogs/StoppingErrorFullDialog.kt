/*
 * Shows an error dialog that offers two support chats and two ways to settle the ride: finish it
 * or continue it. The hosting activity carries out both ride actions and must be a MapsActivity,
 * or the cast throws. Each ride action then refreshes the ride list with getRides. The ride and
 * vehicle IDs come from PreferencesManager.
 */
package tech.selrilin.greenbee.ui.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.DialogErrorStoppingFullBinding
import tech.selrilin.greenbee.models.VehicleIdModel
import tech.selrilin.greenbee.ui.MapsActivity
import tech.selrilin.greenbee.utils.PreferencesManager
import tech.selrilin.greenbee.viewmodel.RidesViewModel

class StoppingErrorFullDialog : DialogFragment(R.layout.dialog_error_stopping_full) {

  private lateinit var binding: DialogErrorStoppingFullBinding
  private val viewModel: RidesViewModel by activityViewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    this.binding = DialogErrorStoppingFullBinding.bind(view).apply {
      // This is read once, when the view is created, and finishRide uses this captured value,
      // while continueRide reads PreferencesManager.rideId again at click time.
      var rideId = PreferencesManager.rideId
      println("thisrideID $rideId")

      telegramm.setOnClickListener {
        try {
          val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/SampleHelpBot"))
          // Limiting the intent to the Telegram package makes startActivity throw when that app is
          // missing, and the catch then leaves the dialog open.
          intent.setPackage("org.telegram.messenger")
          startActivity(intent)
          dismiss()
        }catch (e: java.lang.Exception){
          e.printStackTrace()
        }
      }

      whatsapp.setOnClickListener {
        try {
          val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=70000000000"))
          startActivity(intent)
          dismiss()
        }catch (e: java.lang.Exception){
          e.printStackTrace()
        }
      }

      finishRide.setOnClickListener {
        (requireActivity() as MapsActivity).stopRide(rideId)
        (requireActivity() as MapsActivity).getRides()
        dismiss()
      }

      continueRide.setOnClickListener {
        val vehicleId = PreferencesManager.vehicleId
        (requireActivity() as MapsActivity).unpauseRide(PreferencesManager.rideId, VehicleIdModel(vehicleId))
        (requireActivity() as MapsActivity).getRides()
        dismiss()
      }


    }

  }

}
