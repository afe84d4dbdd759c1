/*
 * Connects the parking layout to typed fields for a charge number text, an info container and a
 * scooter image. inflate builds the view from parking_layout and passes the root to bind. bind
 * resolves the three children in order, throws naming the first missing id, and otherwise wraps
 * them with the root cast to ConstraintLayout.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.selrilin.greenbee.R;

public final class ParkingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to charging_num; the marker binding's similar field uses the id chargin_num, so the
   * spellings must stay as they are in each layout.
   */
  @NonNull
  public final TextView chargingNum;

  /**
   * Read as a LinearLayout, so the info_frame view in parking_layout must be one; a different type
   * fails on assignment in bind.
   */
  @NonNull
  public final LinearLayout infoFrame;

  @NonNull
  public final ImageView whiteScooter;

  private ParkingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chargingNum,
      @NonNull LinearLayout infoFrame, @NonNull ImageView whiteScooter) {
    this.rootView = rootView;
    this.chargingNum = chargingNum;
    this.infoFrame = infoFrame;
    this.whiteScooter = whiteScooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind always receives the inflated root itself;
    // a true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.parking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The order charging_num, info_frame, white_scooter fixes which id is reported when more
      // than one is missing.
      id = R.id.charging_num;
      TextView chargingNum = ViewBindings.findChildViewById(rootView, id);
      if (chargingNum == null) {
        break missingId;
      }

      id = R.id.info_frame;
      LinearLayout infoFrame = ViewBindings.findChildViewById(rootView, id);
      if (infoFrame == null) {
        break missingId;
      }

      id = R.id.white_scooter;
      ImageView whiteScooter = ViewBindings.findChildViewById(rootView, id);
      if (whiteScooter == null) {
        break missingId;
      }

      // All three children are non-null here; only the root cast can still fail.
      return new ParkingLayoutBinding((ConstraintLayout) rootView, chargingNum, infoFrame,
          whiteScooter);
    }
    // Uses the id left by the failed lookup, producing a name such as
    // "tech.selrilin.greenbee:id/info_frame" when the container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
