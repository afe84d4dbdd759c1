/*
 * Binds the layout_loading layout, exposing its ProgressBar and its root ConstraintLayout as typed
 * fields. bind needs only one child lookup, for the progress bar, and stores the root in both
 * rootView and progressbarLayout.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.selrilin.greenbee.R;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only view bind searches for, so it is the only id that can show up in the exception.
   */
  @NonNull
  public final ProgressBar progressImage;

  /**
   * Same object as rootView, assigned from the root rather than found by id, since the lookup
   * searches only below the root.
   */
  @NonNull
  public final ConstraintLayout progressbarLayout;

  private LayoutLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressImage, @NonNull ConstraintLayout progressbarLayout) {
    this.rootView = rootView;
    this.progressImage = progressImage;
    this.progressbarLayout = progressbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a true attachToParent relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    // If progress_image is absent, id still holds it and the block exits to the exception below.
    missingId: {
      id = R.id.progress_image;
      ProgressBar progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      ConstraintLayout progressbarLayout = (ConstraintLayout) rootView;

      return new LayoutLoadingBinding((ConstraintLayout) rootView, progressImage,
          progressbarLayout);
    }
    // Turns the id into its resource name so the message names progress_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
