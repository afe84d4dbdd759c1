/*
 * Supplies a Play services cancellation token that always reports that no cancellation was
 * requested.
 */
package tech.selrilin.greenbee.ui

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

class CurrentLocationCancellationToken : CancellationToken() {
    /**
     * The listener is never stored, so it is never called; the token returned comes from a new,
     * unrelated source.
     */
    override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken {
        return CancellationTokenSource().token
    }

    override fun isCancellationRequested(): Boolean {
        return false
    }
}
