/*
 * Shows the user's name, email and phone from UserViewModel and lets the user edit and save the
 * name and email. The user is requested in onCreate and observed once the view exists. Focusing a
 * field reveals the save and cancel buttons. Saving sends an UpdateUserModel and then returns to
 * the previous screen after a fixed wait.
 */
package tech.selrilin.greenbee.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.FragmentSettingsBinding
import tech.selrilin.greenbee.models.UpdateUserModel
import tech.selrilin.greenbee.viewmodel.UserViewModel

class FragmentSettings : Fragment(R.layout.fragment_settings) {
    private val TAG = this::class.java.simpleName
    private lateinit var binding: FragmentSettingsBinding

    // lazy viewmodel for user information
    private val viewModel: UserViewModel by lazy {
        // ViewModelProvider(this) ties the view model to this fragment's lifetime, not to the
        // activity's.
        ViewModelProvider(this)[UserViewModel::class.java]
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // request the user data
        viewModel.getUser()
    }

    // initializing binding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind all components
        binding = FragmentSettingsBinding.bind(view)
        setupViewModel()
        setupButtons()
    }

    // observing viewmodel
    private fun setupViewModel(){
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // binding is not touched afterwards. Each emitted user overwrites whatever is typed in the
        // fields.
        viewModel.user.observe(viewLifecycleOwner){ user ->
            binding.editName.setText(user.name)
            binding.editEmail.setText(user.email)
            binding.editPhone.setText(user.phone)
        }
    }

    // setup buttons here
    private fun setupButtons(){
        binding.backButton.setOnClickListener(){
            requireActivity().supportFragmentManager.popBackStack()
        }

        // Editing
        binding.editName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus){
                binding.buttonsFrame.visibility = View.VISIBLE
                changeBottomMargin()
            }
        }
        binding.editEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus){
                binding.buttonsFrame.visibility = View.VISIBLE
                changeBottomMargin()
            }
        }
        binding.saveButton.setOnClickListener(){
            // update user configuration
            if (!binding.editEmail.text.isNullOrEmpty() || !binding.editName.text.isNullOrEmpty()){
                viewModel.updateUser(
                    UpdateUserModel(
                        email = binding.editEmail.text.toString(),
                        fullName = binding.editName.text.toString()
                    )
                )
            }

            // Leaves after 1000 ms whether or not an update was sent; the wait does not depend on
            // its result. Leaving the screen first cancels it.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(1000)
                requireActivity().onBackPressed()
            }
        }


        // Cancel leaves at once without sending an update, so any edits are dropped.
        binding.cancelButton.setOnClickListener(){
            requireActivity().onBackPressed()
        }
    }

    // Changing bottom margin when the keyboard is opened
    private fun changeBottomMargin(){
        val frame = binding.settingsFrame
        // The safe cast skips the margin change when the frame's layout params carry no margins.
        val params = frame.layoutParams as? ViewGroup.MarginLayoutParams
        params?.bottomMargin = 0
        frame.layoutParams
    }
}
