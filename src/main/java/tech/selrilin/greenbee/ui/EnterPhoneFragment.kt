package tech.selrilin.greenbee.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.FragmentEnterPhoneBinding
import tech.selrilin.greenbee.utils.OpenFragment
import tech.selrilin.greenbee.utils.PreferencesManager
import tech.selrilin.greenbee.utils.TelText
import tech.selrilin.greenbee.viewmodel.AuthViewModel

class EnterPhoneFragment : Fragment(R.layout.fragment_enter_phone) {

    private lateinit var binding: FragmentEnterPhoneBinding
    private val TAG: String = "EnterPhoneFragment"

    private val viewModel: AuthViewModel by lazy {
        ViewModelProvider(this).get(AuthViewModel::class.java)
    }

    /**
     * Observed with the fragment as owner, not its view, so coming back from EnterCodeFragment does
     * not replay the last id and open the code screen again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEnterPhoneBinding.bind(view)
        TelText.putSpaces(binding.phoneNumber)
        binding.phoneNumber.requestFocus()
        setupButtons()
    }

    private fun setupViewModel() {
        // The SMS code is requested only once the device is registered and its tokens stored.
        viewModel.accessToken.observe(this) {
            viewModel.getSms(PreferencesManager.phone)
        }
        // getSms stores the id before posting it, so EnterCodeFragment finds it when the code is
        // checked.
        viewModel.id.observe(this) {
            OpenFragment.fromFragment(requireActivity(), R.id.container, EnterCodeFragment(), true, true)
        }
    }

    private fun setupButtons() {
        // Stored with the spaces TelText added: EnterCodeFragment shows it as typed, and the
        // spaces are stripped before it is sent.
        binding.getCodeButton.setOnClickListener {
            PreferencesManager.phone =
                binding.countryCodePicker.selectedCountryCodeWithPlus + " " +
                        binding.phoneNumber.text.toString().trim()
            Log.i(TAG, "Phone ${PreferencesManager.phone}")
            viewModel.registerDevice()
        }
    }
}
