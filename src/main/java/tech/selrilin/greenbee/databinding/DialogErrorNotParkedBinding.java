/*
 * Gives the not-parked error dialog a typed handle to its root and its one understand button.
 * Instances come only from bind, so any binding that exists holds a found button; the one-argument
 * inflate delegates with no parent and no attaching.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tech.selrilin.greenbee.R;

/**
 * Binding for dialog_error_not_parked, which has one required button and a ConstraintLayout root.
 */
public final class DialogErrorNotParkedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton understand;

  private DialogErrorNotParkedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton understand) {
    this.rootView = rootView;
    this.understand = understand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorNotParkedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorNotParkedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still lends the root its layout params even though attaching waits for the
    // addView below, so inflating with a parent keeps the layout's size attributes.
    View root = inflater.inflate(R.layout.dialog_error_not_parked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorNotParkedBinding bind(@NonNull View rootView) {
    int id = R.id.understand;
    MaterialButton understand = ViewBindings.findChildViewById(rootView, id);
    if (understand == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout; a layout with any other root fails this cast with
    // ClassCastException.
    return new DialogErrorNotParkedBinding((ConstraintLayout) rootView, understand);
  }
}
