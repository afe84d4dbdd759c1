/*
 * Binds R.layout.layout_ride_ride, a ConstraintLayout root with one LinearLayout frame and two
 * buttons. inflate builds the tree and hands it to bind. bind checks buttons_frame, pause_button
 * and stop_ride_button in that order and stores the root itself as rideFrame. It returns the
 * binding only when all three are found; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tech.selrilin.greenbee.R;

public final class LayoutRideRideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsFrame;

  @NonNull
  public final MaterialButton pauseButton;

  /**
   * Not looked up by id; bind sets it to the root, so it is the object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rideFrame;

  @NonNull
  public final MaterialButton stopRideButton;

  /**
   * Private; bind calls it only after every lookup succeeded, so none of the fields is null.
   */
  private LayoutRideRideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsFrame, @NonNull MaterialButton pauseButton,
      @NonNull ConstraintLayout rideFrame, @NonNull MaterialButton stopRideButton) {
    this.rootView = rootView;
    this.buttonsFrame = buttonsFrame;
    this.pauseButton = pauseButton;
    this.rideFrame = rideFrame;
    this.stopRideButton = stopRideButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRideRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRideRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off and attaches through addView when asked; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_ride_ride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRideRideBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the id whose view was
    // missing.
    int id;
    missingId: {
      id = R.id.buttons_frame;
      LinearLayout buttonsFrame = ViewBindings.findChildViewById(rootView, id);
      if (buttonsFrame == null) {
        break missingId;
      }

      id = R.id.pause_button;
      MaterialButton pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      // The cast runs after the first two lookups, so a missing buttons_frame or pause_button is
      // reported before a non-ConstraintLayout root would throw ClassCastException.
      ConstraintLayout rideFrame = (ConstraintLayout) rootView;

      id = R.id.stop_ride_button;
      MaterialButton stopRideButton = ViewBindings.findChildViewById(rootView, id);
      if (stopRideButton == null) {
        break missingId;
      }

      return new LayoutRideRideBinding((ConstraintLayout) rootView, buttonsFrame, pauseButton,
          rideFrame, stopRideButton);
    }
    // Only a break gets here. The exception message carries the resource name that getResourceName
    // returns for the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
