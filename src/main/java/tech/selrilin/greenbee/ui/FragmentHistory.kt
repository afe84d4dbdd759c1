/*
 * Shows the user's ride history as a vertical list with a back button. A fragment-scoped
 * UserViewModel is asked for the profile once on creation. After the view exists, its userData
 * observer passes each non-null value's ridesHistory to the HistoryAdapter. The binding is set
 * before the setup helpers run, since each of them reads it.
 */
package tech.selrilin.greenbee.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import tech.selrilin.greenbee.R
import tech.selrilin.greenbee.adapters.HistoryAdapter
import tech.selrilin.greenbee.databinding.FragmentHistoryBinding
import tech.selrilin.greenbee.viewmodel.UserViewModel

class FragmentHistory : Fragment(R.layout.fragment_history) {
    private val TAG = "FragmentHistory"

    private val viewModel by viewModels<UserViewModel>()
    private lateinit var binding: FragmentHistoryBinding
    private val adapter: HistoryAdapter by lazy { HistoryAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call sits in onCreate, so a view recreated from the back stack reuses the already
        // loaded data instead of requesting it again.
        viewModel.getProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHistoryBinding.bind(view)

        setupButton()
        setupAdapter()
        setupViewModel()
    }

    private fun setupButton() {
        binding.backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    private fun setupAdapter() {
        binding.historyRecyclerview.adapter = adapter
        binding.historyRecyclerview.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    private fun setupViewModel() {
        viewModel.userData.observe(viewLifecycleOwner) { response ->
            response?.let {
                // Null emissions are skipped, so the previously shown list stays in place.
                adapter.differ.submitList(response.ridesHistory)
            }
        }
    }
}
