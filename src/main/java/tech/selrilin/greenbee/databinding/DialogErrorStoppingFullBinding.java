/*
 * Inflates the error dialog layout and exposes its root ConstraintLayout plus four buttons and two
 * text views as final fields. Both inflate overloads end in bind, which looks up every child id
 * under the root before any binding object exists, so a caller either gets all six views or an
 * exception.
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

public final class DialogErrorStoppingFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueRide;

  @NonNull
  public final MaterialButton finishRide;

  @NonNull
  public final MaterialButton telegramm;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton whatsapp;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked each
   * argument for null.
   */
  private DialogErrorStoppingFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueRide, @NonNull MaterialButton finishRide,
      @NonNull MaterialButton telegramm, @NonNull TextView text, @NonNull TextView title,
      @NonNull MaterialButton whatsapp) {
    this.rootView = rootView;
    this.continueRide = continueRide;
    this.finishRide = finishRide;
    this.telegramm = telegramm;
    this.text = text;
    this.title = title;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorStoppingFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorStoppingFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false keeps the inflater
    // from attaching; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_error_stopping_full, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorStoppingFullBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds the one to report.
    int id;
    missingId: {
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

      id = R.id.telegramm;
      MaterialButton telegramm = ViewBindings.findChildViewById(rootView, id);
      if (telegramm == null) {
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

      id = R.id.whatsapp;
      MaterialButton whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // six ids were found.
      return new DialogErrorStoppingFullBinding((ConstraintLayout) rootView, continueRide,
          finishRide, telegramm, text, title, whatsapp);
    }
    // Example: if continue_ride is found but finish_ride is not, id still holds R.id.finish_ride
    // here, so the message names that entry and the remaining four ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
