/*
 * Shows a problem message passed in as fragment arguments and lets the user resolve it. onCreate
 * reads the arguments into fields, onViewCreated copies them into the views, and the button tells
 * the activity-scoped PaymentViewModel to resolve the problem before navigating back.
 */
package tech.selrilin.greenbee.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.databinding.FragmentProblemBinding
import tech.selrilin.greenbee.viewmodel.PaymentViewModel

class FragmentProblem : Fragment(R.layout.fragment_problem){

    private lateinit var binding: FragmentProblemBinding
    private val TAG = this::class.java.simpleName

    private var actionButton: String? = null
    private var status: String? = null
    private var text: String? = null
    private var title: String? = null
    private var type: String? = null

    /**
     * Scoped to the host activity, so resolveProblem reaches the same PaymentViewModel instance
     * that other fragments of that activity get.
     */
    private val paymentViewModel: PaymentViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each argument is read through a safe call, so a missing bundle or key leaves the field
        // null instead of throwing.
        actionButton = this.arguments?.getString("actionButton")
        status = this.arguments?.getString("status")
        text = this.arguments?.getString("text")
        title = this.arguments?.getString("title")
        type = this.arguments?.getString("type")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding must be assigned before setupView and setupButtons, because both dereference
        // this lateinit field.
        binding = FragmentProblemBinding.bind(view)

        setupView()
        setupButtons()
    }

    private fun checkData(){
        if (text.isNullOrEmpty()){
            closeFragment()
        }
    }

    private fun setupButtons(){
        binding.button.generalButton.setOnClickListener{
            paymentViewModel.resolveProblem()
            // The problem is resolved first, so the view model is updated while this fragment is
            // still attached.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupView(){
        // A null actionButton, text or title is passed to setText, which leaves that view empty.
        binding.button.generalButton.setText(actionButton)
        binding.text.setText(text)
        binding.title.setText(title)
    }

    private fun closeFragment(){
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
