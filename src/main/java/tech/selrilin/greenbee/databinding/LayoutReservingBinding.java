/*
 * Binds R.layout.layout_reserving. inflate builds the tree and hands it to bind, which requires a
 * reserve_button card and a title text view and treats the root itself as reservingButtonLayout. A
 * missing child makes bind throw a NullPointerException naming its id, and a root that is not a
 * ConstraintLayout fails the cast instead.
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

import com.google.android.material.card.MaterialCardView;

import tech.selrilin.greenbee.R;

public final class LayoutReservingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView reserveButton;

  /**
   * Same object as rootView, because bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout reservingButtonLayout;

  @NonNull
  public final TextView title;

  private LayoutReservingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView reserveButton, @NonNull ConstraintLayout reservingButtonLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.reserveButton = reserveButton;
    this.reservingButtonLayout = reservingButtonLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReservingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReservingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the explicit addView below controls it; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_reserving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReservingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reserve_button;
      MaterialCardView reserveButton = ViewBindings.findChildViewById(rootView, id);
      if (reserveButton == null) {
        break missingId;
      }

      // Taken between the two lookups and not checked for null. The cast throws ClassCastException
      // for a root of any other type.
      ConstraintLayout reservingButtonLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutReservingBinding((ConstraintLayout) rootView, reserveButton,
          reservingButtonLayout, title);
    }
    // id here is whichever of reserve_button or title was assigned last before the break, so the
    // message names the child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
