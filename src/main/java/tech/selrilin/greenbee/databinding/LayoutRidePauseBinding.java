/*
 * Binds R.layout.layout_ride_pause, a ConstraintLayout root holding two LinearLayout frames, three
 * text views and two buttons. inflate builds the tree and passes it to bind, which looks each
 * child up in a fixed order and constructs a LayoutRidePauseBinding only when all of them exist.
 * The root is stored both as rootView and as pauseFrame. The first absent child stops bind with a
 * NullPointerException that names its id.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tech.selrilin.greenbee.R;

public final class LayoutRidePauseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout looked up by R.id.buttons_frame2; bind requires it to be present.
   */
  @NonNull
  public final LinearLayout buttonsFrame2;

  @NonNull
  public final LinearLayout holdFrame;

  /**
   * Not found by id; bind assigns the root view, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout pauseFrame;

  @NonNull
  public final TextView rate;

  /**
   * Bound from R.id.stop_ride_button2.
   */
  @NonNull
  public final MaterialButton stopRideButton2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final MaterialButton unpauseButton;

  /**
   * Private, so only bind builds instances, after all seven lookups returned non-null views.
   */
  private LayoutRidePauseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsFrame2, @NonNull LinearLayout holdFrame,
      @NonNull ConstraintLayout pauseFrame, @NonNull TextView rate,
      @NonNull MaterialButton stopRideButton2, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull MaterialButton unpauseButton) {
    this.rootView = rootView;
    this.buttonsFrame2 = buttonsFrame2;
    this.holdFrame = holdFrame;
    this.pauseFrame = pauseFrame;
    this.rate = rate;
    this.stopRideButton2 = stopRideButton2;
    this.text1 = text1;
    this.text2 = text2;
    this.unpauseButton = unpauseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRidePauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRidePauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the addView below attaches when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_ride_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRidePauseBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so a break leaves id on the child that was missing. For
    // example, if only unpause_button is absent, the six earlier checks pass and the message names
    // unpause_button.
    int id;
    missingId: {
      id = R.id.buttons_frame2;
      LinearLayout buttonsFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonsFrame2 == null) {
        break missingId;
      }

      id = R.id.hold_frame;
      LinearLayout holdFrame = ViewBindings.findChildViewById(rootView, id);
      if (holdFrame == null) {
        break missingId;
      }

      // The cast sits after the two frame lookups, so a missing frame is reported before a wrong
      // root type could raise ClassCastException here.
      ConstraintLayout pauseFrame = (ConstraintLayout) rootView;

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.stop_ride_button2;
      MaterialButton stopRideButton2 = ViewBindings.findChildViewById(rootView, id);
      if (stopRideButton2 == null) {
        break missingId;
      }

      // The Java fields text1 and text2 come from ids written with an underscore, text_1 and
      // text_2.
      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.unpause_button;
      MaterialButton unpauseButton = ViewBindings.findChildViewById(rootView, id);
      if (unpauseButton == null) {
        break missingId;
      }

      return new LayoutRidePauseBinding((ConstraintLayout) rootView, buttonsFrame2, holdFrame,
          pauseFrame, rate, stopRideButton2, text1, text2, unpauseButton);
    }
    // Reached only by a break; getResourceName converts the stored numeric id into its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
