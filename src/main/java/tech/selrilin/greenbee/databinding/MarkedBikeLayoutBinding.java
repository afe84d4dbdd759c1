/*
 * Connects the marked-bike layout to typed fields for the bike name, an info container and a
 * scooter image. inflate builds the view from marked_bike_layout and passes the root to bind. bind
 * resolves the three children in order, throws on the first missing id and otherwise wraps them
 * with the root cast to ConstraintLayout.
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

public final class MarkedBikeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bikeName;

  @NonNull
  public final LinearLayout infoFrame;

  /**
   * Same id name as in the marker and parking bindings, but each binding resolves it only inside
   * its own root, so the views are separate.
   */
  @NonNull
  public final ImageView whiteScooter;

  private MarkedBikeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bikeName,
      @NonNull LinearLayout infoFrame, @NonNull ImageView whiteScooter) {
    this.rootView = rootView;
    this.bikeName = bikeName;
    this.infoFrame = infoFrame;
    this.whiteScooter = whiteScooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkedBikeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkedBikeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root proper layout params even when attachToParent is
    // false; with a null parent and a true flag, addView throws.
    View root = inflater.inflate(R.layout.marked_bike_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkedBikeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run bike_name, info_frame, white_scooter; a view with the right id but another
      // type fails with ClassCastException on assignment.
      id = R.id.bike_name;
      TextView bikeName = ViewBindings.findChildViewById(rootView, id);
      if (bikeName == null) {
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

      // Reached only when all three lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new MarkedBikeLayoutBinding((ConstraintLayout) rootView, bikeName, infoFrame,
          whiteScooter);
    }
    // The resource name of the first missing id, in "package:type/entry" form, becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
