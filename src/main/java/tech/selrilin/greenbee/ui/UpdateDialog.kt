/*
 * Shows a dialog from the dialog_update layout whose OK button opens Constants.APP_LINK with an
 * ACTION_VIEW intent and then closes the dialog.
 */
package tech.selrilin.greenbee.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.DialogUpdateBinding
import tech.selrilin.greenbee.utils.Constants

class UpdateDialog : DialogFragment(R.layout.dialog_update) {

  private lateinit var binding: DialogUpdateBinding

  private val TAG = "UpdateDialog"

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The binding is made from the view that the layout constructor argument inflated, so
    // setupButtons has to run after this assignment.
    this.binding = DialogUpdateBinding.bind(view)

    setupButtons()
  }

  private fun setupButtons() {
    binding.okButton.setOnClickListener {
      requireActivity().startActivity(
        Intent(
          Intent.ACTION_VIEW,
          Uri.parse(Constants.APP_LINK)
        )
      )
      dismiss()
    }
  }
}
