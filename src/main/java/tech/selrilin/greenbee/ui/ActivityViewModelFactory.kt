/*
 * Returns the host activity's default ViewModel factory; requireActivity throws if the fragment is
 * not attached.
 */
package tech.selrilin.greenbee.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
