/*
 * Helpers that hide, show or remove a fragment, each in its own committed transaction. The two
 * fromFragment helpers use the fragment's parent manager, and the rest use the activity's support
 * manager. fromActivity also pops the back stack after committing and needs the activity to be an
 * AppCompatActivity.
 */
package tech.selrilin.greenbee.utils

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object CloseFragment {

  /**
   * Hiding keeps the fragment and its state in the manager, so it can be shown again later.
   */
  fun fromFragment(fragment: Fragment) {
    val fragmentManager = fragment.parentFragmentManager
    fragmentManager
      .beginTransaction()
      .hide(fragment)
      .commit()
  }

  fun fromFragmentRemove(fragment: Fragment) {
    val fragmentManager = fragment.parentFragmentManager
    fragmentManager
      .beginTransaction()
      .hide(fragment)
      .remove(fragment)
      .commit()
  }

  fun fromActivity(fragment: Fragment, activity: Activity) {
    val fragmentManager = (activity as AppCompatActivity).supportFragmentManager
    fragmentManager
      .beginTransaction()
      .detach(fragment)
      .remove(fragment)
      .commit()

    fragmentManager.popBackStack()

  }

  fun hideFragment(fragment: Fragment, activity: FragmentActivity) {
    activity.supportFragmentManager
      .beginTransaction()
      .hide(fragment)
      .commit()
  }

  fun showFragment(fragment: Fragment, activity: FragmentActivity) {
    activity.supportFragmentManager
      .beginTransaction()
      .show(fragment)
      .commit()
  }

}
