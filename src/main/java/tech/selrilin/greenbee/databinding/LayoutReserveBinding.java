/*
 * Binds the views of R.layout.layout_reserve. inflate builds the tree and passes it to bind, which
 * checks four required children in order and returns a LayoutReserveBinding holding them. The root
 * is cast to ConstraintLayout and stored twice, as rootView and as bookButtonLayout. A missing
 * child makes bind throw a NullPointerException naming the first absent id.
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
import com.google.android.material.card.MaterialCardView;

import tech.selrilin.greenbee.R;

public final class LayoutReserveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id; bind fills it with the root view, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout bookButtonLayout;

  @NonNull
  public final MaterialCardView reserveButton;

  @NonNull
  public final MaterialButton speaker;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private LayoutReserveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookButtonLayout, @NonNull MaterialCardView reserveButton,
      @NonNull MaterialButton speaker, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.bookButtonLayout = bookButtonLayout;
    this.reserveButton = reserveButton;
    this.speaker = speaker;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReserveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachment is left to the explicit addView;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_reserve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReserveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException before any child is checked.
      ConstraintLayout bookButtonLayout = (ConstraintLayout) rootView;

      // Checks run in the order reserve_button, speaker, text, title, and the first null one
      // decides the id in the error message.
      id = R.id.reserve_button;
      MaterialCardView reserveButton = ViewBindings.findChildViewById(rootView, id);
      if (reserveButton == null) {
        break missingId;
      }

      id = R.id.speaker;
      MaterialButton speaker = ViewBindings.findChildViewById(rootView, id);
      if (speaker == null) {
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

      return new LayoutReserveBinding((ConstraintLayout) rootView, bookButtonLayout, reserveButton,
          speaker, text, title);
    }
    // Only a break reaches this point. id still holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
