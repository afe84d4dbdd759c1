package tech.selrilin.greenbee.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Uses the activity's store, so ViewModels outlive this fragment and are shared.
 */
class ViewModelStoreProvider3(private val fragment: Fragment) : Function0<ViewModelStore> {
   fun invoke(fragment: Fragment): ViewModelStore {
      return fragment.requireActivity().getViewModelStore()
   }

   override fun invoke(): ViewModelStore {
      return this.invoke(this.fragment)
   }
}
