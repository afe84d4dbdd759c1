/*
 * Connects the second parking layout, which exposes just a scooter image, to a typed field.
 * inflate builds the view from parking_layout2 and passes the root to bind, which finds
 * white_scooter below the root and throws if it is absent.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.selrilin.greenbee.R;

public final class ParkingLayout2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView whiteScooter;

  private ParkingLayout2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView whiteScooter) {
    this.rootView = rootView;
    this.whiteScooter = whiteScooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parking_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingLayout2Binding bind(@NonNull View rootView) {
    // With a single lookup, the only id that can appear in the error is white_scooter.
    int id;
    missingId: {
      id = R.id.white_scooter;
      ImageView whiteScooter = ViewBindings.findChildViewById(rootView, id);
      if (whiteScooter == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException even
      // though the image was found.
      return new ParkingLayout2Binding((ConstraintLayout) rootView, whiteScooter);
    }
    // Runs only after the break, turning the id into its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
