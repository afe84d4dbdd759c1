/*
 * Holds typed references to the views of the R.layout.layout_menu_main tree so callers can reach
 * them without repeated id lookups. Either inflate overload builds the tree and hands it to bind,
 * or a caller can pass a tree it already inflated straight to bind. bind looks up each required
 * child in a fixed order and wraps the five included menu buttons in LayoutMenuButtonMainBinding
 * objects. If a child is absent, bind throws a NullPointerException naming the first id it could
 * not find. The root must be a ConstraintLayout, and menuMainFrame is that same root object.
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

public final class LayoutMenuMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same instance that menuMainFrame holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardMainBottom;

  @NonNull
  public final MaterialCardView cardMainTop;

  /**
   * Holds a nested binding for an included button layout rather than a plain view, so callers
   * reach its inner views through that binding's own fields. historyButton, paymentButton,
   * scoreButton and subscriptionButton use the same type.
   */
  @NonNull
  public final LayoutMenuButtonMainBinding helpButton;

  @NonNull
  public final LayoutMenuButtonMainBinding historyButton;

  /**
   * Not found by id: bind sets it to the root view itself, so this field and getRoot() return one
   * object.
   */
  @NonNull
  public final ConstraintLayout menuMainFrame;

  @NonNull
  public final TextView name;

  @NonNull
  public final LayoutMenuButtonMainBinding paymentButton;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final LayoutMenuButtonMainBinding scoreButton;

  @NonNull
  public final MaterialButton settingsButton;

  @NonNull
  public final LayoutMenuButtonMainBinding subscriptionButton;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup succeeded; none of the fields can end up null.
   */
  private LayoutMenuMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardMainBottom, @NonNull MaterialCardView cardMainTop,
      @NonNull LayoutMenuButtonMainBinding helpButton,
      @NonNull LayoutMenuButtonMainBinding historyButton,
      @NonNull ConstraintLayout menuMainFrame, @NonNull TextView name,
      @NonNull LayoutMenuButtonMainBinding paymentButton, @NonNull TextView phone,
      @NonNull TextView privacyPolicy, @NonNull LayoutMenuButtonMainBinding scoreButton,
      @NonNull MaterialButton settingsButton,
      @NonNull LayoutMenuButtonMainBinding subscriptionButton) {
    this.rootView = rootView;
    this.cardMainBottom = cardMainBottom;
    this.cardMainTop = cardMainTop;
    this.helpButton = helpButton;
    this.historyButton = historyButton;
    this.menuMainFrame = menuMainFrame;
    this.name = name;
    this.paymentButton = paymentButton;
    this.phone = phone;
    this.privacyPolicy = privacyPolicy;
    this.scoreButton = scoreButton;
    this.settingsButton = settingsButton;
    this.subscriptionButton = subscriptionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // leaving attachment to the explicit addView below. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_menu_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuMainBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block and is set before each lookup, so after any break it
    // still holds the id that failed. For example, a tree without R.id.name passes the card and
    // button checks, breaks at the name check, and the message names that id.
    int id;
    missingId: {
      id = R.id.card_main_bottom;
      MaterialCardView cardMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardMainBottom == null) {
        break missingId;
      }

      id = R.id.card_main_top;
      MaterialCardView cardMainTop = ViewBindings.findChildViewById(rootView, id);
      if (cardMainTop == null) {
        break missingId;
      }

      id = R.id.help_button;
      View helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }
      // Each included view is wrapped right after it is found, so a missing later child such as
      // phone is reported only after the earlier nested binds have already run.
      LayoutMenuButtonMainBinding binding_helpButton = LayoutMenuButtonMainBinding.bind(helpButton);

      id = R.id.history_button;
      View historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }
      LayoutMenuButtonMainBinding binding_historyButton = LayoutMenuButtonMainBinding.bind(historyButton);

      // A plain cast rather than a lookup; if the root is not a ConstraintLayout this throws
      // ClassCastException instead of the missing-view error below.
      ConstraintLayout menuMainFrame = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.payment_button;
      View paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }
      LayoutMenuButtonMainBinding binding_paymentButton = LayoutMenuButtonMainBinding.bind(paymentButton);

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.score_button;
      View scoreButton = ViewBindings.findChildViewById(rootView, id);
      if (scoreButton == null) {
        break missingId;
      }
      LayoutMenuButtonMainBinding binding_scoreButton = LayoutMenuButtonMainBinding.bind(scoreButton);

      id = R.id.settings_button;
      MaterialButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.subscription_button;
      View subscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionButton == null) {
        break missingId;
      }
      LayoutMenuButtonMainBinding binding_subscriptionButton = LayoutMenuButtonMainBinding.bind(subscriptionButton);

      return new LayoutMenuMainBinding((ConstraintLayout) rootView, cardMainBottom, cardMainTop,
          binding_helpButton, binding_historyButton, menuMainFrame, name, binding_paymentButton,
          phone, privacyPolicy, binding_scoreButton, settingsButton, binding_subscriptionButton);
    }
    // Reached only through a break, because a full match returns above. getResourceName turns the
    // numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
