package tech.selrilin.greenbee.ui

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Uses the activity's store, so ViewModels outlive this fragment and are shared.
 */
class ActivityStoreProvider private constructor(private val fragment: Fragment?, private val activity: ComponentActivity?) : Function0<ViewModelStore> {
   constructor(fragment: Fragment) : this(fragment, null)

   /** Supplies the ViewModelStore owned by this [ComponentActivity]. */
   constructor(activity: ComponentActivity) : this(null, activity)

   fun invoke(fragment: Fragment): ViewModelStore {
      return fragment.requireActivity().getViewModelStore()
   }

   /**
    * Over an activity, the property is read on every call, and the store stays owned by the
    * activity.
    */
   override fun invoke(): ViewModelStore {
      return if (fragment != null) this.invoke(fragment) else activity!!.viewModelStore
   }
}
