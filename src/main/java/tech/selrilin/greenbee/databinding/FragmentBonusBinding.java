/*
 * Binds the bonus fragment layout: a root ConstraintLayout, two buttons, an EditText, three text
 * views, a card, an inner ConstraintLayout and one included layout wrapped in GreenButtonBinding.
 * The inflate overloads inflate without attaching, add the root to parent only on request, then
 * hand off to bind. bind resolves all nine ids in field order and returns an instance only if
 * every lookup and the nested bind succeed.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import tech.selrilin.greenbee.R;

public final class FragmentBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final TextView bonusDescription;

  @NonNull
  public final MaterialCardView bonusFrame;

  @NonNull
  public final ConstraintLayout firstLayer;

  @NonNull
  public final MaterialButton howToUseButton;

  @NonNull
  public final EditText promoCodeInput;

  @NonNull
  public final TextView textBonus;

  @NonNull
  public final TextView titleBonus;

  /**
   * Nested binding for the included button layout; its own views are reached through this field,
   * not directly.
   */
  @NonNull
  public final GreenButtonBinding useBonusButton;

  /**
   * Private, so every instance comes from bind with all nine views already resolved.
   */
  private FragmentBonusBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull TextView bonusDescription,
      @NonNull MaterialCardView bonusFrame, @NonNull ConstraintLayout firstLayer,
      @NonNull MaterialButton howToUseButton, @NonNull EditText promoCodeInput,
      @NonNull TextView textBonus, @NonNull TextView titleBonus,
      @NonNull GreenButtonBinding useBonusButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bonusDescription = bonusDescription;
    this.bonusFrame = bonusFrame;
    this.firstLayer = firstLayer;
    this.howToUseButton = howToUseButton;
    this.promoCodeInput = promoCodeInput;
    this.textBonus = textBonus;
    this.titleBonus = titleBonus;
    this.useBonusButton = useBonusButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching, so attachment happens only through addView below; a
    // null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds the one to report.
    int id;
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bonus_description;
      TextView bonusDescription = ViewBindings.findChildViewById(rootView, id);
      if (bonusDescription == null) {
        break missingId;
      }

      id = R.id.bonus_frame;
      MaterialCardView bonusFrame = ViewBindings.findChildViewById(rootView, id);
      if (bonusFrame == null) {
        break missingId;
      }

      // Typed as ConstraintLayout, so a view of another class under first_layer fails this
      // assignment with ClassCastException.
      id = R.id.first_layer;
      ConstraintLayout firstLayer = ViewBindings.findChildViewById(rootView, id);
      if (firstLayer == null) {
        break missingId;
      }

      id = R.id.how_to_use_button;
      MaterialButton howToUseButton = ViewBindings.findChildViewById(rootView, id);
      if (howToUseButton == null) {
        break missingId;
      }

      id = R.id.promo_code_input;
      EditText promoCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInput == null) {
        break missingId;
      }

      id = R.id.text_bonus;
      TextView textBonus = ViewBindings.findChildViewById(rootView, id);
      if (textBonus == null) {
        break missingId;
      }

      id = R.id.title_bonus;
      TextView titleBonus = ViewBindings.findChildViewById(rootView, id);
      if (titleBonus == null) {
        break missingId;
      }

      id = R.id.use_bonus_button;
      // Fetched as a plain View because it is the root of an included layout;
      // GreenButtonBinding.bind then checks its inner views.
      View useBonusButton = ViewBindings.findChildViewById(rootView, id);
      if (useBonusButton == null) {
        break missingId;
      }
      // An exception from this nested bind is not caught, so it reaches the caller naming the
      // included layout's missing id instead of use_bonus_button.
      GreenButtonBinding binding_useBonusButton = GreenButtonBinding.bind(useBonusButton);

      // The cast requires the fragment root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here, after all lookups have passed.
      return new FragmentBonusBinding((ConstraintLayout) rootView, backButton, bonusDescription,
          bonusFrame, firstLayer, howToUseButton, promoCodeInput, textBonus, titleBonus,
          binding_useBonusButton);
    }
    // Example: with back_button found and bonus_description missing, id equals
    // R.id.bonus_description, and getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
