/*
 * Connects the marker layout to typed fields for a charge number text, a charging mark image, an
 * info container and a scooter image. inflate builds the view from marker_layout and passes the
 * root to bind. bind looks the four children up in order, throws on the first one not found, and
 * otherwise builds the binding with the root cast to ConstraintLayout.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.selrilin.greenbee.R;

public final class MarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the id chargin_num exactly as spelled; the parking binding uses charging_num, so the
   * two layouts cannot share lookup code by id.
   */
  @NonNull
  public final TextView charginNum;

  @NonNull
  public final ImageView chargingMark;

  /**
   * Here info_frame is a ConstraintLayout, while the marked-bike and parking bindings read the
   * same id name as a LinearLayout; each binding must match the type in its own layout.
   */
  @NonNull
  public final ConstraintLayout infoFrame;

  @NonNull
  public final ImageView whiteScooter;

  private MarkerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView charginNum,
      @NonNull ImageView chargingMark, @NonNull ConstraintLayout infoFrame,
      @NonNull ImageView whiteScooter) {
    this.rootView = rootView;
    this.charginNum = charginNum;
    this.chargingMark = chargingMark;
    this.infoFrame = infoFrame;
    this.whiteScooter = whiteScooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is a separate step and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.chargin_num;
      TextView charginNum = ViewBindings.findChildViewById(rootView, id);
      if (charginNum == null) {
        break missingId;
      }

      // Lookups are independent, but their order decides which id is reported when several are
      // missing.
      id = R.id.charging_mark;
      ImageView chargingMark = ViewBindings.findChildViewById(rootView, id);
      if (chargingMark == null) {
        break missingId;
      }

      id = R.id.info_frame;
      ConstraintLayout infoFrame = ViewBindings.findChildViewById(rootView, id);
      if (infoFrame == null) {
        break missingId;
      }

      id = R.id.white_scooter;
      ImageView whiteScooter = ViewBindings.findChildViewById(rootView, id);
      if (whiteScooter == null) {
        break missingId;
      }

      // Every argument is non-null at this point because each null result exited the block
      // earlier.
      return new MarkerLayoutBinding((ConstraintLayout) rootView, charginNum, chargingMark,
          infoFrame, whiteScooter);
    }
    // id holds the last lookup attempted, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
