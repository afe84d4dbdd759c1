/*
 * Supplies ViewModel creation extras for a fragment: the given producer's result when it yields
 * non-null, otherwise the host activity's defaults.
 */
package tech.selrilin.greenbee.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
