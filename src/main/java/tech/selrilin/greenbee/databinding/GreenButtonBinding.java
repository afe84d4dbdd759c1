/*
 * Binds the green_button layout, a ConstraintLayout root holding one MaterialButton, to the
 * generalButton field. inflate builds the tree and bind checks the single required id.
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

public final class GreenButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton generalButton;

  private GreenButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton generalButton) {
    this.rootView = rootView;
    this.generalButton = generalButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreenButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreenButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so parent, if given, only supplies layout params. addView attaches
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.green_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreenButtonBinding bind(@NonNull View rootView) {
    // With one required view there is no labelled block: a missing general_button throws straight
    // away, with a message such as "Missing required view with ID:
    // tech.selrilin.greenbee:id/general_button".
    int id = R.id.general_button;
    MaterialButton generalButton = ViewBindings.findChildViewById(rootView, id);
    if (generalButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new GreenButtonBinding((ConstraintLayout) rootView, generalButton);
  }
}
