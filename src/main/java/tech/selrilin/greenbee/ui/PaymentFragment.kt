/*
 * Shows the user's saved payment methods: the first entry fills the main card with its title and a
 * brand icon, and the whole list goes to the adapter's differ. Both view models start their loads
 * in onCreate. Their LiveData is then observed from onViewCreated with the view lifecycle, so
 * updates reach only a live view. The add-card button chooses its flow from
 * PreferencesManager.userPaymentMethod, and each onResume reloads payment data after a delay.
 */
package tech.selrilin.greenbee.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.adapters.PaymentMethodAdapter
import tech.selrilin.greenbee.databinding.FragmentPaymentBinding
import tech.selrilin.greenbee.utils.PreferencesManager
import tech.selrilin.greenbee.viewmodel.PaymentViewModel
import tech.selrilin.greenbee.viewmodel.UserViewModel

class PaymentFragment : Fragment(R.layout.fragment_payment) {

    private lateinit var binding: FragmentPaymentBinding
    private lateinit var adapter: PaymentMethodAdapter
    private val TAG = "PaymentFragment"

    /**
     * ViewModelProvider(this) scopes both view models to this fragment, not the activity; the lazy
     * delegate creates them on first use in onCreate.
     */
    private val viewModel: UserViewModel by lazy {
        ViewModelProvider(this).get(UserViewModel::class.java)
    }

    private val paymentViewModel: PaymentViewModel by lazy {
        ViewModelProvider(this).get(PaymentViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getProfile()
        paymentViewModel.getUserPaymentData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before setupViewModel, because its observers write straight into
        // these views.
        binding = FragmentPaymentBinding.bind(view)
        setupAdapter()
        setupViewModel()
        setupButtons()
    }

    private fun setupAdapter() {
        adapter = PaymentMethodAdapter()
        binding.recyclerviewSecondCard.adapter = adapter
        binding.recyclerviewSecondCard.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    private fun setupViewModel() {
        // Profile data is observed but not shown on this screen
        viewModel.userData.observe(viewLifecycleOwner) {
        }

        paymentViewModel.userPaymentData.observe(viewLifecycleOwner) {
            // An empty list shows the main card as not added and empties the list.
            if (it.isNotEmpty()) {
                binding.mainCard.creditCardNumber.text = it.first().title
                // Types other than VISA, MASTERCARD and MIR fall to the empty else branch, so the
                // icon keeps whatever it showed before.
                when (PaymentMethodAdapter.Type.match(it.first().paymentType)) {
                    PaymentMethodAdapter.Type.VISA -> {
                        binding.mainCard.cardIcon.setImageResource(R.drawable.visa_icon)
                    }

                    PaymentMethodAdapter.Type.MASTERCARD -> {
                        binding.mainCard.cardIcon.setImageResource(R.drawable.mastercard_icon)
                    }

                    PaymentMethodAdapter.Type.MIR -> {
                        binding.mainCard.cardIcon.setImageResource(R.drawable.mir_icon)
                    }

                    else -> {}
                }
                // The full list is submitted, first entry included, so the main card's method also
                // appears in the list below.
                adapter.differ.submitList(it)
            } else {
                binding.mainCard.creditCardNumber.text = "Карта не добавлена"
                binding.mainCard.cardIcon.setImageDrawable(null)
                adapter.differ.submitList(it)
            }
        }
    }

    private fun setupButtons() {
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }


        binding.addCardButton.generalButton.setOnClickListener {
            // Only the exact string "YOOKASSA" takes this branch, and it requires the host
            // activity to be MapsActivity for the cast; any other value opens
            // ThreeDsWebviewActivity.
            if (PreferencesManager.userPaymentMethod == "YOOKASSA") {
                (requireActivity() as MapsActivity).startTokenize()

            } else {
                startActivity(Intent(requireContext(), ThreeDsWebviewActivity::class.java))
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // These lifecycle overrides only log.
        Log.i(TAG, "On pause called")
    }


    override fun onStop() {
        super.onStop()
        Log.i(TAG, "On stop called")

    }


    override fun onResume() {
        super.onResume()
        Log.i(TAG, "On resume called")
        // This runs in the view lifecycle scope, so the job is cancelled if the view is destroyed
        // within the 1500 ms delay.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1500)
            paymentViewModel.getUserPaymentData()

        }
    }

}
