/*
 * Wraps the item_second_card layout and exposes its card frame, icon and number text as typed
 * fields. inflate builds the view tree and hands it to bind, which finds the three children below
 * the root (frame, then icon, then number) and builds the instance only if all three exist. A view
 * that was inflated some other way can go straight to bind.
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

import com.google.android.material.card.MaterialCardView;

import tech.selrilin.greenbee.R;

public final class ItemSecondCardBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout after all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView secondCardFrame;

  @NonNull
  public final ImageView secondCardIcon;

  @NonNull
  public final TextView secondCardNumber;

  private ItemSecondCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView secondCardFrame, @NonNull ImageView secondCardIcon,
      @NonNull TextView secondCardNumber) {
    this.rootView = rootView;
    this.secondCardFrame = secondCardFrame;
    this.secondCardIcon = secondCardIcon;
    this.secondCardNumber = secondCardNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's LayoutParams;
    // attaching is left to addView, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_second_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it still holds the first missing child; a
    // missing second_card_icon, for example, stops the block before second_card_number is
    // searched.
    missingId: {
      id = R.id.second_card_frame;
      MaterialCardView secondCardFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondCardFrame == null) {
        break missingId;
      }

      id = R.id.second_card_icon;
      ImageView secondCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondCardIcon == null) {
        break missingId;
      }

      id = R.id.second_card_number;
      TextView secondCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (secondCardNumber == null) {
        break missingId;
      }

      return new ItemSecondCardBinding((ConstraintLayout) rootView, secondCardFrame, secondCardIcon,
          secondCardNumber);
    }
    // A missing child is reported as a NullPointerException carrying the readable resource name of
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
