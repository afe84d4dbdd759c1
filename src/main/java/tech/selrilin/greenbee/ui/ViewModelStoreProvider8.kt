package tech.selrilin.greenbee.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** Supplies the ViewModelStore owned by this [ComponentActivity]. */
public class ViewModelStoreProvider8(private val activity: ComponentActivity) :
        () -> ViewModelStore {
  /**
   * The property is read on every call, and the store stays owned by the activity.
   */
  override public operator fun invoke() = activity.viewModelStore
}
