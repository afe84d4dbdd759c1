/*
 * Replaces a fragment's arguments with a new Bundle holding one string under the given name.
 */
package tech.selrilin.greenbee.utils

import android.os.Bundle
import androidx.fragment.app.Fragment

object ShareBundle {

    fun share(fragment: Fragment, name: String, value: String) {
        val bundle = Bundle()
        bundle.putString(name, value)
        fragment.arguments = bundle
    }
}
