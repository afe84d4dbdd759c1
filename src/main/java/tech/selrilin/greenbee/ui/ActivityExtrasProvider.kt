/*
 * Acts as the extras lambda for creating a ViewModel: it uses the given producer when one exists,
 * or else the activity's default creation extras.
 */
package tech.selrilin.greenbee.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity):
        () -> CreationExtras {
  override public operator fun invoke() = extrasProducer?.invoke() ?: activity.
          defaultViewModelCreationExtras
}
