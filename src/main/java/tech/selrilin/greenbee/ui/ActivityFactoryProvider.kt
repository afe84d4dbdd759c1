/*
 * Adapts an activity to a zero-argument function whose every call reads the activity's default
 * factory at that moment.
 */
package tech.selrilin.greenbee.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** Supplies the activity's default ViewModel provider factory. */
public class ActivityFactoryProvider(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {

  override public operator fun invoke() = activity.defaultViewModelProviderFactory
}
