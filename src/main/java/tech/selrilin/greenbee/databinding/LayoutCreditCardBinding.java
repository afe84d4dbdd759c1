/*
 * Binds the layout_credit_card layout to typed fields for its icon, card frame and number text.
 * inflate builds the tree and passes it to bind, which also accepts an already-inflated view. bind
 * looks up the three children below the root in the order icon, frame, number, and returns an
 * instance only when all are found, throwing otherwise with the first missing id.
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

public final class LayoutCreditCardBinding implements ViewBinding {
  /**
   * Root view returned by getRoot, cast to ConstraintLayout only after all three lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final MaterialCardView creditCardFrame;

  @NonNull
  public final TextView creditCardNumber;

  private LayoutCreditCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardIcon,
      @NonNull MaterialCardView creditCardFrame, @NonNull TextView creditCardNumber) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.creditCardFrame = creditCardFrame;
    this.creditCardNumber = creditCardNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; addView attaches explicitly when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreditCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it names the first missing child; a missing
    // card_icon ends the block before the frame or number is searched.
    missingId: {
      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.credit_card_frame;
      MaterialCardView creditCardFrame = ViewBindings.findChildViewById(rootView, id);
      if (creditCardFrame == null) {
        break missingId;
      }

      id = R.id.credit_card_number;
      TextView creditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (creditCardNumber == null) {
        break missingId;
      }

      return new LayoutCreditCardBinding((ConstraintLayout) rootView, cardIcon, creditCardFrame,
          creditCardNumber);
    }
    // Resolves the numeric id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
