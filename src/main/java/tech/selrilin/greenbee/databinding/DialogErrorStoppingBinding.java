/*
 * Exposes the stopping error dialog's root and its continue_ride and finish_ride buttons as final
 * fields. inflate hands the new root to bind, which looks the two buttons up in a fixed order and
 * either builds the binding with both or throws a NullPointerException naming the first id it
 * could not find.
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
 * Binds the views of R.layout.dialog_error_stopping. Only bind creates instances, and only after
 * both lookups have succeeded.
 */
public final class DialogErrorStoppingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueRide;

  @NonNull
  public final MaterialButton finishRide;

  private DialogErrorStoppingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueRide, @NonNull MaterialButton finishRide) {
    this.rootView = rootView;
    this.continueRide = continueRide;
    this.finishRide = finishRide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorStoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorStoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches through addView only after a detached inflate, so the view returned and bound is
    // the dialog root itself; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_error_stopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorStoppingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds the one to report.
    int id;
    // A break skips the return below, so the throw is reached only on a failed lookup.
    missingId: {
      // continue_ride is checked first: with both buttons missing, the message names
      // continue_ride.
      id = R.id.continue_ride;
      MaterialButton continueRide = ViewBindings.findChildViewById(rootView, id);
      if (continueRide == null) {
        break missingId;
      }

      id = R.id.finish_ride;
      MaterialButton finishRide = ViewBindings.findChildViewById(rootView, id);
      if (finishRide == null) {
        break missingId;
      }

      return new DialogErrorStoppingBinding((ConstraintLayout) rootView, continueRide, finishRide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
