/*
 * Raises the soft keyboard for an EditText in one of two ways: by setting the window's soft-input
 * mode to always visible and focusing the field, or by focusing it and showing the IME through the
 * insets controller.
 */
package tech.selrilin.greenbee.utils

import android.app.Activity
import android.view.WindowManager
import android.widget.EditText
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

object Keyboard {
  fun showSoftInput(activity: Activity, editText: EditText) {
    editText.isFocusable = true
    editText.isFocusableInTouchMode = true
    activity.window.setSoftInputMode(
      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
    )
    editText.requestFocus()
  }

  fun EditText.showKeyboard(activity: Activity) {
    requestFocus()
    post {
      WindowCompat.getInsetsController(activity.window, this)
        .show(WindowInsetsCompat.Type.ime())
    }
  }

}
