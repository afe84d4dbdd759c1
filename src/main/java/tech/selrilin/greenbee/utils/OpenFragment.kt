/*
 * Builds and commits fragment transactions on an activity's support fragment manager, so a caller
 * picks add or replace, an optional back-stack entry and optional string or list arguments in one
 * call. Every add and replace falls back to R.id.container when no container id is given. Each one
 * tags the fragment with its class name and uses that same name for the back-stack entry, so the
 * fragment can be looked up later by that tag. Each method finishes with commit(), which schedules
 * the transaction to run later rather than running it immediately.
 */
package tech.selrilin.greenbee.utils

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import tech.selrilin.greenbee.R

object OpenFragment {

    /**
     * Only shows a fragment this manager already holds. No container, tag or back-stack entry is
     * involved.
     */
    fun showFragment(activity: FragmentActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction()
            .show(fragment)
            .commit()
    }

    /**
     * isReplace chooses replace, which removes whatever fragments sit in the container before
     * adding this one, over add, which puts the new fragment on top of them. With addToBackStack
     * true, pressing back reverses the whole transaction.
     */
    fun fromFragment(activity: FragmentActivity, container: Int?, fragment: Fragment, addToBackStack: Boolean, isReplace: Boolean) {
        val transaction = if (isReplace)
            activity.supportFragmentManager.beginTransaction()
                .replace(container ?: R.id.container, fragment, fragment.javaClass.name)
        else
            activity.supportFragmentManager.beginTransaction()
                .add(container ?: R.id.container, fragment, fragment.javaClass.name)

        if (addToBackStack)
            transaction.addToBackStack(fragment.javaClass.name)

        transaction.commit()
    }

    /**
     * Same flow as fromFragment, but first gives the fragment a new arguments Bundle holding one
     * string under name. Any arguments it already had are replaced, not merged.
     */
    fun fromFragmentWithBundle(activity: FragmentActivity, container: Int?, fragment: Fragment, addToBackStack: Boolean, isReplace: Boolean, name: String, value: String) {
        val bundle = Bundle()
        bundle.putString(name, value)
        fragment.arguments = bundle
        val transaction = if (isReplace)
            activity.supportFragmentManager.beginTransaction()
                .replace(container ?: R.id.container, fragment, fragment.javaClass.name)
        else
            activity.supportFragmentManager.beginTransaction()
                .add(container ?: R.id.container, fragment, fragment.javaClass.name)

        if (addToBackStack)
            transaction.addToBackStack(fragment.javaClass.name)

        transaction.commit()
    }

    /**
     * Like fromFragment, but takes a plain Activity and casts it to AppCompatActivity, so passing
     * any other kind of activity fails with a ClassCastException.
     */
    fun fromActivity(activity: Activity, container: Int?, fragment: Fragment, addToBackStack: Boolean, isReplace: Boolean) {
        val transaction = if (isReplace)
            (activity as AppCompatActivity).supportFragmentManager.beginTransaction()
                .replace(container ?: R.id.container, fragment, fragment.javaClass.name)
        else
            (activity as AppCompatActivity).supportFragmentManager.beginTransaction()
                .add(container ?: R.id.container, fragment, fragment.javaClass.name)
        if (addToBackStack)
            transaction.addToBackStack(fragment.javaClass.name)

        transaction.commit()
    }

    /**
     * With isReplace true this commits two transactions: one that removes the fragment, then a
     * replace that puts the same fragment into the container. Only the second can go onto the back
     * stack. With isReplace false it behaves exactly like fromActivity.
     */
    fun fromActivityRemove(activity: Activity, container: Int?, fragment: Fragment, addToBackStack: Boolean, isReplace: Boolean) {
        val transaction = if (isReplace) {
            (activity as AppCompatActivity).supportFragmentManager.beginTransaction()
                .remove(fragment).commit()
            // The cast in the statement above has already smart-cast activity to
            // AppCompatActivity, so supportFragmentManager is reachable here without casting
            // again.
            activity.supportFragmentManager.beginTransaction()
                .replace(container ?: R.id.container, fragment, fragment.javaClass.name)
        } else
            (activity as AppCompatActivity).supportFragmentManager.beginTransaction()
                .add(container ?: R.id.container, fragment, fragment.javaClass.name)
        if (addToBackStack)
            transaction.addToBackStack(fragment.javaClass.name)

        transaction.commit()
    }

    /**
     * Activity version of fromFragmentWithBundle; the arguments are set before the transaction is
     * built.
     */
    fun fromActivityWithBundle(activity: Activity, container: Int?, fragment: Fragment, addToBackStack: Boolean, isReplace: Boolean, name: String, value: String) {
        val bundle = Bundle()
        bundle.putString(name, value)
        fragment.arguments = bundle
        val transaction = if (isReplace)
            (activity as AppCompatActivity).supportFragmentManager.beginTransaction()
                .replace(container ?: R.id.container, fragment, fragment.javaClass.name)
        else
            (activity as AppCompatActivity).supportFragmentManager.beginTransaction()
                .add(container ?: R.id.container, fragment, fragment.javaClass.name)

        if (addToBackStack)
            transaction.addToBackStack(fragment.javaClass.name)

        transaction.commit()
    }

    /**
     * Stores the list with putSerializable, so the fragment reads it back through getSerializable
     * under the same name. Its elements must themselves be Serializable for the Bundle to be
     * saved.
     */
    fun fromActivityWithListBundle(activity: Activity, container: Int?, fragment: Fragment, addToBackStack: Boolean, isReplace: Boolean, name: String, list: ArrayList<out Any>) {
        val bundle = Bundle()
        bundle.putSerializable(name, list)
        fragment.arguments = bundle
        val transaction = if (isReplace)
            (activity as AppCompatActivity).supportFragmentManager.beginTransaction()
                .replace(container ?: R.id.container, fragment, fragment.javaClass.name)
        else
            (activity as AppCompatActivity).supportFragmentManager.beginTransaction()
                .add(container ?: R.id.container, fragment, fragment.javaClass.name)

        if (addToBackStack)
            transaction.addToBackStack(fragment.javaClass.name)

        transaction.commit()
    }

    /**
     * Replaces the fragment's arguments and then only shows it, without adding it. The fragment
     * sees the new value only if it reads its arguments after this call.
     */
    fun showActivityWithBundle(activity: Activity, fragment: Fragment, name: String, value: String) {
        val bundle = Bundle()
        bundle.putString(name, value)
        fragment.arguments = bundle
        val transaction =
             (activity as AppCompatActivity).supportFragmentManager.beginTransaction()
                .show(fragment)

        transaction.commit()
    }
}
