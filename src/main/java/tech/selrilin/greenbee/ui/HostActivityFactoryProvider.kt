/*
 * Supplies the host activity's default ViewModel factory so a fragment can build activity-scoped
 * ViewModels; requireActivity throws while the fragment is detached.
 */
package tech.selrilin.greenbee.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class HostActivityFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
   fun invoke(fragment: Fragment): ViewModelProvider.Factory {
      return fragment.requireActivity().getDefaultViewModelProviderFactory()
   }

   override fun invoke(): ViewModelProvider.Factory {
      return this.invoke(this.fragment)
   }
}
