/*
 * Screen that shows the user's bonus balance and lets them submit a promo code. The user view
 * model is asked for data in onCreate, and once the view exists, its user value fills the balance
 * text. The apply button wraps the typed text in a PromoCodeModel and posts it through the promo
 * view model. It then returns to the previous screen after one second.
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
import tech.selrilin.greenbee.databinding.FragmentBonusBinding
import tech.selrilin.greenbee.models.PromoCodeModel
import tech.selrilin.greenbee.viewmodel.PromoCodeViewModel
import tech.selrilin.greenbee.viewmodel.UserViewModel

class FragmentBonus : Fragment(R.layout.fragment_bonus) {

	private lateinit var binding: FragmentBonusBinding
	private val TAG = "FragmentBonus"

	/**
	 * Both view models are scoped to this fragment through ViewModelProvider(this) and are created
	 * on first access.
	 */
	private val viewModel: UserViewModel by lazy {
		ViewModelProvider(this).get(UserViewModel::class.java)
	}
	private val promoViewModel: PromoCodeViewModel by lazy {
		ViewModelProvider(this).get(PromoCodeViewModel::class.java)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Requests the user's data in onCreate, before the view exists; the view observes user.
		viewModel.getUser()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = FragmentBonusBinding.bind(view)
		binding.promoCodeInput.requestFocus()
		binding.promoCodeInput.isCursorVisible = true
		setupViewModel()
		setupButtons()
	}

	private fun setupViewModel() {
		viewModel.user.observe(viewLifecycleOwner) {
			// Shows the bonuses count as plain text, so 120 becomes "120".
			binding.titleBonus.text = it.bonuses.toString()
		}
	}

	private fun setupButtons() {
		binding.backButton.setOnClickListener {
			requireActivity().onBackPressed()
		}
		binding.useBonusButton.generalButton.text = "Применить"
		binding.useBonusButton.generalButton.setOnClickListener {
			// The text is sent exactly as typed, and an empty field is posted as an empty string.
			val promo = binding.promoCodeInput.text.toString()

			promoViewModel.postPromoCode(
				PromoCodeModel(
					promo
				)
			)

			// Goes back one second after posting, without waiting for the promo code result; leaving
			// the screen first cancels it.
			viewLifecycleOwner.lifecycleScope.launch {
				delay(1000)
				requireActivity().onBackPressed()
			}
		}
	}

	private fun changeBottomMargin() {
		val frame = binding.bonusFrame
		(frame.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 0
		frame.layoutParams
	}

}
