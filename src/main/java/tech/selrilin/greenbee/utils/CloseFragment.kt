package tech.selrilin.greenbee.utils

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object CloseFragment {

  /**
   * Hides without removing, so the fragment keeps its state and can be shown again.
   */
  fun fromFragment(_fragment: Fragment) {
    val fragmentManager = _fragment.parentFragmentManager
    fragmentManager
      .beginTransaction()
      .hide(_fragment)
      .commit()
  }

  fun fromFragmentRemove(_fragment: Fragment) {
    val fragmentManager = _fragment.parentFragmentManager
    fragmentManager
      .beginTransaction()
      .hide(_fragment)
      .remove(_fragment)
      .commit()
  }

  /**
   * The cast fails unless the activity is an AppCompatActivity. The back-stack pop is queued after
   * the removal commit.
   */
  fun fromActivity(_fragment: Fragment, _activity: Activity) {
    val fragmentManager = (_activity as AppCompatActivity).supportFragmentManager
    fragmentManager
      .beginTransaction()
      .detach(_fragment)
      .remove(_fragment)
      .commit()

    fragmentManager.popBackStack()

  }

  /**
   * The fragment must belong to the activity's own manager, not to a child manager.
   */
  fun hideFragment(_fragment: Fragment, activity: FragmentActivity) {
    activity.supportFragmentManager
      .beginTransaction()
      .hide(_fragment)
      .commit()
  }

  fun showFragment(_fragment: Fragment, activity: FragmentActivity) {
    activity.supportFragmentManager
      .beginTransaction()
      .show(_fragment)
      .commit()
  }

}
