/*
 * Binds the update dialog layout: its root ConstraintLayout, one button and two text views, all
 * looked up by id in bind, where both inflate overloads end. A missing id aborts with an exception
 * instead of leaving a field null.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tech.selrilin.greenbee.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private DialogUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton okButton, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; false leaves attaching to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds the one to report.
    int id;
    missingId: {
      // Lookups run in the order ok_button, text, title, and the first id not found under rootView
      // is the one reported.
      id = R.id.ok_button;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a ConstraintLayout fails
      // the cast with ClassCastException.
      return new DialogUpdateBinding((ConstraintLayout) rootView, okButton, text, title);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message shows
    // a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
