/*
 * Gives typed access to the payment screen built from fragment_payment: a back button, a card
 * frame, text labels, a RecyclerView, an inner layout and two included layouts. The add-card
 * button is wrapped in a GreenButtonBinding and the main card in a LayoutCreditCardBinding, so
 * callers reach their inner views through those nested bindings. inflate creates the tree and
 * hands its root to bind. bind looks up nine children in a fixed order and returns a binding only
 * if every one is found, otherwise it throws with the first missing id.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import tech.selrilin.greenbee.R;

public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the included button layout, not the button view itself.
   */
  @NonNull
  public final GreenButtonBinding addCardButton;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialCardView cardsFrame;

  /**
   * Nested binding over the included card layout; its inner views are reached through it.
   */
  @NonNull
  public final LayoutCreditCardBinding mainCard;

  @NonNull
  public final RecyclerView recyclerviewSecondCard;

  /**
   * A ConstraintLayout found by id inside the tree, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout secondCardLayout;

  @NonNull
  public final TextView textMainCard;

  @NonNull
  public final TextView textSecondCard;

  @NonNull
  public final TextView titleCards;

  private FragmentPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GreenButtonBinding addCardButton, @NonNull MaterialButton backButton,
      @NonNull MaterialCardView cardsFrame, @NonNull LayoutCreditCardBinding mainCard,
      @NonNull RecyclerView recyclerviewSecondCard, @NonNull ConstraintLayout secondCardLayout,
      @NonNull TextView textMainCard, @NonNull TextView textSecondCard,
      @NonNull TextView titleCards) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.backButton = backButton;
    this.cardsFrame = cardsFrame;
    this.mainCard = mainCard;
    this.recyclerviewSecondCard = recyclerviewSecondCard;
    this.secondCardLayout = secondCardLayout;
    this.textMainCard = textMainCard;
    this.textSecondCard = textSecondCard;
    this.titleCards = titleCards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachToParent true requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run from add_card_button down to title_cards; if main_card and title_cards are both
    // absent, the message names main_card since it is reached first.
    missingId: {
      id = R.id.add_card_button;
      View addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }
      // The nested bind gets the found view only after its null check.
      GreenButtonBinding binding_addCardButton = GreenButtonBinding.bind(addCardButton);

      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cards_frame;
      MaterialCardView cardsFrame = ViewBindings.findChildViewById(rootView, id);
      if (cardsFrame == null) {
        break missingId;
      }

      id = R.id.main_card;
      View mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }
      // Same pattern as the add-card button: look up as View, check for null, then wrap.
      LayoutCreditCardBinding binding_mainCard = LayoutCreditCardBinding.bind(mainCard);

      id = R.id.recyclerview_second_card;
      RecyclerView recyclerviewSecondCard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSecondCard == null) {
        break missingId;
      }

      id = R.id.second_card_layout;
      ConstraintLayout secondCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondCardLayout == null) {
        break missingId;
      }

      id = R.id.text_main_card;
      TextView textMainCard = ViewBindings.findChildViewById(rootView, id);
      if (textMainCard == null) {
        break missingId;
      }

      id = R.id.text_second_card;
      TextView textSecondCard = ViewBindings.findChildViewById(rootView, id);
      if (textSecondCard == null) {
        break missingId;
      }

      id = R.id.title_cards;
      TextView titleCards = ViewBindings.findChildViewById(rootView, id);
      if (titleCards == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameters; the root cast needs a
      // ConstraintLayout root.
      return new FragmentPaymentBinding((ConstraintLayout) rootView, binding_addCardButton,
          backButton, cardsFrame, binding_mainCard, recyclerviewSecondCard, secondCardLayout,
          textMainCard, textSecondCard, titleCards);
    }
    // For example, a layout without title_cards yields "Missing required view with ID:
    // tech.selrilin.greenbee:id/title_cards".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
