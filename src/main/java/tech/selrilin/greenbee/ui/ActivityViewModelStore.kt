/*
 * Yields the host activity's ViewModelStore, letting the activity's fragments share ViewModels
 * obtained through it.
 */
package tech.selrilin.greenbee.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
