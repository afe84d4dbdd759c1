/*
 * Shows the main menu with the user's name, phone and bonus count, plus buttons that open the
 * settings, bonus, help, payment and history screens in R.id.menu_container through OpenFragment.
 * A UserViewModel scoped to this fragment is asked for the user on every resume, and its user
 * observer refreshes the header fields. LiveData only delivers once the view lifecycle is started.
 * So the observer, though registered first, still runs after setupButtons, and the observed data
 * replaces the values set there.
 */
package tech.selrilin.greenbee.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.LayoutMenuMainBinding
import tech.selrilin.greenbee.utils.OpenFragment
import tech.selrilin.greenbee.viewmodel.UserViewModel

class FragmentMainMenu : Fragment(R.layout.layout_menu_main) {
    private val TAG = "FragmentMainMenu"

    private lateinit var binding: LayoutMenuMainBinding
    /**
     * ViewModelProvider(this) scopes the instance to this fragment, so it is not shared with
     * FragmentHistory's UserViewModel.
     */
    private val viewModel: UserViewModel by lazy { ViewModelProvider(this).get(UserViewModel::class.java) }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LayoutMenuMainBinding.bind(view)

        setupViewModel()
        setupButtons()
    }

    private fun setupViewModel() {
        viewModel.user.observe(viewLifecycleOwner) { model ->
            binding.name.text = model.name
            binding.phone.text = model.phone
            binding.scoreButton.mainMenuScoreButton.text = model.bonuses.toString()
        }

    }

    private fun setupButtons() {
        binding.settingsButton.setOnClickListener {
            OpenFragment.fromFragment(requireActivity(), R.id.menu_container, FragmentSettings(), true, true)
        }

        binding.scoreButton.mainMenuScoreButton.visibility = View.VISIBLE
        // This text is shown until the observer delivers a user, whose bonuses.toString() then
        // replaces it.
        binding.scoreButton.mainMenuScoreButton.text = "350"
        binding.scoreButton.mainMenuButton.setOnClickListener {
            OpenFragment.fromFragment(requireActivity(), R.id.menu_container, FragmentBonus(), true, true)
        }
        binding.helpButton.icon.setImageResource(R.drawable.help_icon)
        binding.helpButton.label.setText(R.string.help)
        binding.helpButton.mainMenuButton.setOnClickListener {
            OpenFragment.fromFragment(requireActivity(), R.id.menu_container, FragmentHelp(), true, true)
        }
        binding.paymentButton.icon.setImageResource(R.drawable.payment_icon)
        binding.paymentButton.label.setText(R.string.payment)
        binding.paymentButton.mainMenuButton.setOnClickListener {
            OpenFragment.fromFragment(requireActivity(), R.id.menu_container, PaymentFragment(), true, true)
        }

        binding.subscriptionButton.icon.setImageResource(R.drawable.subscription_icon)
        binding.subscriptionButton.label.setText(R.string.subscription)

        binding.historyButton.icon.setImageResource(R.drawable.history_icon)
        binding.historyButton.label.setText(R.string.history)
        binding.historyButton.mainMenuButton.setOnClickListener {
            OpenFragment.fromFragment(requireActivity(), R.id.menu_container, FragmentHistory(), true, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from a screen opened here reloads the user.
        viewModel.getUser()
    }
}
