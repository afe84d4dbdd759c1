/*
 * Screen where the user enters the code sent to the phone number stored in PreferencesManager.
 * onViewCreated binds the layout and starts a 60-second resend countdown. It also wires the
 * keyboard's done action to post the typed code along with the stored server id. It then observes
 * the view model's canGoToMap flag, which opens MapsActivity after a one-second delay. The
 * countdown is cancelled when the view is destroyed.
 */
package tech.selrilin.greenbee.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tech.selrilin.greenbee.App
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.FragmentEnterCodeBinding
import tech.selrilin.greenbee.utils.PreferencesManager
import tech.selrilin.greenbee.viewmodel.AuthViewModel

class EnterCodeFragment : Fragment(R.layout.fragment_enter_code) {

	private lateinit var binding: FragmentEnterCodeBinding
	private val TAG : String = "EnterCodeFragment"

	/**
	 * Because this fragment is passed as the owner, the instance is scoped to this fragment and is
	 * created on first use.
	 */
	private val viewModel: AuthViewModel by lazy {
		ViewModelProvider(this).get(AuthViewModel::class.java)
	}


	private val correctSMS: String = PreferencesManager.smsCode
	/**
	 * Holds the countdown that is currently running. setTimer replaces it on each resend, and
	 * onDestroyView cancels it.
	 */
	private var timer: CountDownTimer? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		Log.i(TAG, "Phone ${PreferencesManager.phone}")
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// binding must be set before the setup calls below, since each of them and the timer
		// callbacks read it.
		binding = FragmentEnterCodeBinding.bind(view)
		binding.codeNumber.requestFocus()
		setupView()
		setupButtons()
		setupViewModel()
	}

	private fun setupView() {
		binding.telNumber.visibility = View.VISIBLE
		binding.telNumber.text = PreferencesManager.phone
		setTimer()
	}

	/**
	 * Counts down 60 seconds in one-second ticks. The resend button stays grey and unclickable
	 * until onFinish runs. The view's end cancels it.
	 */
	private fun setTimer() {
		timer = object : CountDownTimer(60 * 1000, 1000) {

			override fun onTick(millisUntilFinished: Long) {
				// Whole seconds left, rounded down: 45300 ms gives 45.
				val sec = millisUntilFinished / 1000
				binding.newCodeButton.text = "Получить новый код можно через ${sec % 60} сек."
				binding.newCodeButton.backgroundTintList =
					ContextCompat.getColorStateList(App.applicationContext(), R.color.dark_grey)
				binding.newCodeButton.setTextColor(Color.parseColor("#8E8E93"))
				// This is re-applied on every tick, so a restart from the resend listener disables
				// the button again even though the listener set in onFinish stays attached.
				binding.newCodeButton.isClickable = false
			}

			override fun onFinish() {
				binding.newCodeButton.isClickable = true
				binding.newCodeButton.text = "Выслать новый код"
				binding.newCodeButton.backgroundTintList =
					ContextCompat.getColorStateList(App.applicationContext(), R.color.green)
				binding.newCodeButton.setTextColor(Color.parseColor("#F2F2F7"))
				binding.newCodeButton.setOnClickListener {
					setTimer()
					// Spaces are stripped from the stored phone number before a new SMS is
					// requested.
					viewModel.getSms(PreferencesManager.phone.replace(" ", ""))
				}
			}
		}.start()
	}

	private fun setupViewModel() {
		// Observing with viewLifecycleOwner stops updates once the view is destroyed.
		viewModel.canGoToMap.observe(viewLifecycleOwner) { canGo ->
			if (canGo) gotoMap()
		}
	}

	private fun gotoMap() {
		viewLifecycleOwner.lifecycleScope.launch {
			// Waits one second on the main thread before opening the map, unless the screen is
			// left first.
			delay(1000)
			startActivity(
				Intent(requireActivity(), MapsActivity::class.java)
					.setFlags(0)
					.setType(Settings.ACTION_SYNC_SETTINGS)
			)
		}
	}


	private fun setupButtons() {
		binding.codeNumber.setOnEditorActionListener { _, actionId, _ ->
			when (actionId) {
				EditorInfo.IME_ACTION_DONE ->
					viewModel.postSms(
						binding.codeNumber.text.toString(),
						PreferencesManager.idFromServer
					)
			}
			// Returning false leaves the action unconsumed, so the editor's default handling still
			// runs after the code is posted.
			false
		}
		binding.backButton.setOnClickListener { requireActivity().onBackPressed() }
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Stops further ticks, which would otherwise write to the binding of a destroyed view.
		timer?.cancel()
	}
}
