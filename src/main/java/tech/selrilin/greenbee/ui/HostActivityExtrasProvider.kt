/*
 * Supplies ViewModel creation extras for a fragment, preferring the optional producer's result
 * over the host activity's defaults.
 */
package tech.selrilin.greenbee.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class HostActivityExtrasProvider(private val extrasProducer: Function0<CreationExtras>?, private val fragment: Fragment) : Function0<CreationExtras> {
   fun invoke(fragment: Fragment): CreationExtras {
      val extras: CreationExtras
      val produced: CreationExtras? = this.extrasProducer?.invoke()

      if (produced != null) {
         extras = produced
      } else {
         // Reached when no producer is set or it returns null; requireActivity throws if the
         // fragment is detached.
         extras = fragment.requireActivity().getDefaultViewModelCreationExtras()
      }

      return extras
   }

   override fun invoke(): CreationExtras {
      return this.invoke(this.fragment)
   }
}
