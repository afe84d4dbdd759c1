/*
 * Shows the not-parked error dialog from its layout, prints the stored ride id to standard output,
 * and closes when the understand button is tapped.
 */
package tech.selrilin.greenbee.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.DialogErrorNotParkedBinding
import tech.selrilin.greenbee.utils.PreferencesManager

class NotParkedErrorDialog : DialogFragment(R.layout.dialog_error_not_parked){
    private lateinit var binding: DialogErrorNotParkedBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bind rather than inflate, because the layout id passed to the constructor already made
        // the fragment inflate this view.
        binding = DialogErrorNotParkedBinding.bind(view)
        println("thisrideID " + PreferencesManager.rideId)

        binding.understand.setOnClickListener {
            dismiss()
        }
    }
}
