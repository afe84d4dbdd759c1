/*
 * Connects the tariff-and-start screen layout to typed fields so callers can reach its switches,
 * counters, tariff list and start button without their own id lookups. Both inflate overloads
 * build the view tree from layout_tariff_and_start and pass its root to bind. bind fetches every
 * required child by id and throws on the first one it cannot find, so a binding object only exists
 * when all its fields are non-null. The root view is stored twice, as the private root and as the
 * public tariffsLayout field.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tech.selrilin.greenbee.R;

public final class LayoutTariffAndStartBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and as tariffsLayout, so both refer to
   * one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bonusFrame;

  @NonNull
  public final MaterialCardView bookingSwitchCard;

  @NonNull
  public final TextView bookingText;

  @NonNull
  public final ConstraintLayout bookingTextFrame;

  @NonNull
  public final ConstraintLayout insuranceFrame;

  @NonNull
  public final TextView numberBonus;

  @NonNull
  public final TextView numberBookingBonus;

  @NonNull
  public final TextView numberInsurance;

  @NonNull
  public final MaterialCardView startRideButton;

  @NonNull
  public final ConstraintLayout startRideFrame;

  @NonNull
  public final SwitchCompat switchBonus;

  @NonNull
  public final SwitchCompat switchBookingBonus;

  @NonNull
  public final SwitchCompat switchInsurance;

  /**
   * The binding only holds the list view; it sets no adapter or layout manager, so the caller must
   * attach both before any tariffs appear.
   */
  @NonNull
  public final RecyclerView tariff;

  /**
   * Not looked up by id: it is the root cast to ConstraintLayout, identical to what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout tariffsLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textBonus;

  @NonNull
  public final TextView textBooking;

  @NonNull
  public final TextView textInsurance;

  @NonNull
  public final TextView textKnow;

  @NonNull
  public final TextView title;

  private LayoutTariffAndStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bonusFrame, @NonNull MaterialCardView bookingSwitchCard,
      @NonNull TextView bookingText, @NonNull ConstraintLayout bookingTextFrame,
      @NonNull ConstraintLayout insuranceFrame, @NonNull TextView numberBonus,
      @NonNull TextView numberBookingBonus, @NonNull TextView numberInsurance,
      @NonNull MaterialCardView startRideButton, @NonNull ConstraintLayout startRideFrame,
      @NonNull SwitchCompat switchBonus, @NonNull SwitchCompat switchBookingBonus,
      @NonNull SwitchCompat switchInsurance, @NonNull RecyclerView tariff,
      @NonNull ConstraintLayout tariffsLayout, @NonNull TextView text, @NonNull TextView textBonus,
      @NonNull TextView textBooking, @NonNull TextView textInsurance, @NonNull TextView textKnow,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bonusFrame = bonusFrame;
    this.bookingSwitchCard = bookingSwitchCard;
    this.bookingText = bookingText;
    this.bookingTextFrame = bookingTextFrame;
    this.insuranceFrame = insuranceFrame;
    this.numberBonus = numberBonus;
    this.numberBookingBonus = numberBookingBonus;
    this.numberInsurance = numberInsurance;
    this.startRideButton = startRideButton;
    this.startRideFrame = startRideFrame;
    this.switchBonus = switchBonus;
    this.switchBookingBonus = switchBookingBonus;
    this.switchInsurance = switchInsurance;
    this.tariff = tariff;
    this.tariffsLayout = tariffsLayout;
    this.text = text;
    this.textBonus = textBonus;
    this.textBooking = textBooking;
    this.textInsurance = textInsurance;
    this.textKnow = textKnow;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's
   * layout_width and layout_height from XML are not applied until the view is placed in some
   * container.
   */
  @NonNull
  public static LayoutTariffAndStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTariffAndStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params; attaching is
    // always done by hand afterwards, so bind sees the same root whether or not it was attached.
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_tariff_and_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and reports only the first missing one. For example, if
   * both text_bonus and title are absent, text_bonus is checked earlier, the block exits there and
   * the message names text_bonus.
   */
  @NonNull
  public static LayoutTariffAndStartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bonus_frame;
      // findChildViewById searches below rootView, not the root itself. The generic result is cast
      // on assignment, so a view that has this id but is not a ConstraintLayout raises
      // ClassCastException instead of the missing-view error.
      ConstraintLayout bonusFrame = ViewBindings.findChildViewById(rootView, id);
      if (bonusFrame == null) {
        break missingId;
      }

      id = R.id.booking_switch_card;
      MaterialCardView bookingSwitchCard = ViewBindings.findChildViewById(rootView, id);
      if (bookingSwitchCard == null) {
        break missingId;
      }

      id = R.id.booking_text;
      TextView bookingText = ViewBindings.findChildViewById(rootView, id);
      if (bookingText == null) {
        break missingId;
      }

      id = R.id.booking_text_frame;
      ConstraintLayout bookingTextFrame = ViewBindings.findChildViewById(rootView, id);
      if (bookingTextFrame == null) {
        break missingId;
      }

      id = R.id.insurance_frame;
      ConstraintLayout insuranceFrame = ViewBindings.findChildViewById(rootView, id);
      if (insuranceFrame == null) {
        break missingId;
      }

      id = R.id.number_bonus;
      TextView numberBonus = ViewBindings.findChildViewById(rootView, id);
      if (numberBonus == null) {
        break missingId;
      }

      id = R.id.number_booking_bonus;
      TextView numberBookingBonus = ViewBindings.findChildViewById(rootView, id);
      if (numberBookingBonus == null) {
        break missingId;
      }

      id = R.id.number_insurance;
      TextView numberInsurance = ViewBindings.findChildViewById(rootView, id);
      if (numberInsurance == null) {
        break missingId;
      }

      id = R.id.start_ride_button;
      MaterialCardView startRideButton = ViewBindings.findChildViewById(rootView, id);
      if (startRideButton == null) {
        break missingId;
      }

      id = R.id.start_ride_frame;
      ConstraintLayout startRideFrame = ViewBindings.findChildViewById(rootView, id);
      if (startRideFrame == null) {
        break missingId;
      }

      id = R.id.switch_bonus;
      SwitchCompat switchBonus = ViewBindings.findChildViewById(rootView, id);
      if (switchBonus == null) {
        break missingId;
      }

      id = R.id.switch_booking_bonus;
      SwitchCompat switchBookingBonus = ViewBindings.findChildViewById(rootView, id);
      if (switchBookingBonus == null) {
        break missingId;
      }

      id = R.id.switch_insurance;
      SwitchCompat switchInsurance = ViewBindings.findChildViewById(rootView, id);
      if (switchInsurance == null) {
        break missingId;
      }

      id = R.id.tariff;
      RecyclerView tariff = ViewBindings.findChildViewById(rootView, id);
      if (tariff == null) {
        break missingId;
      }

      // The root view itself is the tariffs layout.
      ConstraintLayout tariffsLayout = (ConstraintLayout) rootView;

      // The root cast just above runs after the first fourteen lookups, so a root that is not a
      // ConstraintLayout fails there with ClassCastException before text and the later ids are
      // checked.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_bonus;
      TextView textBonus = ViewBindings.findChildViewById(rootView, id);
      if (textBonus == null) {
        break missingId;
      }

      id = R.id.text_booking;
      TextView textBooking = ViewBindings.findChildViewById(rootView, id);
      if (textBooking == null) {
        break missingId;
      }

      id = R.id.text_insurance;
      TextView textInsurance = ViewBindings.findChildViewById(rootView, id);
      if (textInsurance == null) {
        break missingId;
      }

      id = R.id.text_know;
      TextView textKnow = ViewBindings.findChildViewById(rootView, id);
      if (textKnow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as tariffsLayout, because the
      // constructor takes them as separate parameters.
      return new LayoutTariffAndStartBinding((ConstraintLayout) rootView, bonusFrame,
          bookingSwitchCard, bookingText, bookingTextFrame, insuranceFrame, numberBonus,
          numberBookingBonus, numberInsurance, startRideButton, startRideFrame, switchBonus,
          switchBookingBonus, switchInsurance, tariff, tariffsLayout, text, textBonus, textBooking,
          textInsurance, textKnow, title);
    }
    // Reached only through a break, so id holds the id that failed. getResourceName returns the
    // full "package:type/entry" form, e.g. "tech.selrilin.greenbee:id/title" when title is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
