/*
 * Binds the layout_add_payment layout to typed fields for its card button, type button, text and
 * title views. Both inflate overloads end in bind, which searches for those four children below
 * the root in order and treats the root itself as addPaymentLayout. The instance is built only
 * when every search succeeds; otherwise the first missing id is named in the thrown exception.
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

public final class LayoutAddPaymentBinding implements ViewBinding {
  /**
   * Same object as addPaymentLayout: bind passes the one root view into both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView addCardButton;

  /**
   * Not searched for: bind assigns the root view here, since the child lookups only search below
   * the root.
   */
  @NonNull
  public final ConstraintLayout addPaymentLayout;

  @NonNull
  public final MaterialButton cardType;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private LayoutAddPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView addCardButton, @NonNull ConstraintLayout addPaymentLayout,
      @NonNull MaterialButton cardType, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.addPaymentLayout = addPaymentLayout;
    this.cardType = cardType;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so that addView can attach explicitly; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_add_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddPaymentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being searched for, so a break leaves it at the first missing one.
    // If card_type is absent, for example, text and title are never looked up.
    missingId: {
      id = R.id.add_card_button;
      MaterialCardView addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      // Cast taken before the remaining lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, even if a later child is missing.
      ConstraintLayout addPaymentLayout = (ConstraintLayout) rootView;

      id = R.id.card_type;
      MaterialButton cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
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

      return new LayoutAddPaymentBinding((ConstraintLayout) rootView, addCardButton,
          addPaymentLayout, cardType, text, title);
    }
    // Resolves the id into its resource name to make the NullPointerException name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
