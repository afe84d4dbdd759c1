/*
 * Binds the sixteen views of the fragment_thanks layout to typed fields: bonus, cost and time
 * frames with their icons and texts, a date, a coupon number, a ride history card, a Guideline, a
 * welcome button and a loading indicator. inflate builds the tree and hands it to bind. bind
 * checks each id in a fixed order and either returns a binding whose fields are all set or throws
 * naming the first id it could not find. The loading indicator is stored as a nested
 * LayoutLoadingBinding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import tech.selrilin.greenbee.R;

public final class FragmentThanksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bonusFrame;

  @NonNull
  public final TextView cost;

  @NonNull
  public final ConstraintLayout costFrame;

  @NonNull
  public final ImageView couponIcon;

  @NonNull
  public final TextView couponNum;

  @NonNull
  public final TextView date;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LayoutLoadingBinding progressbar;

  @NonNull
  public final MaterialCardView rideHistoryCard;

  @NonNull
  public final ImageView rubleIcon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  @NonNull
  public final ConstraintLayout timeFrame;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton welcomeButton;

  private FragmentThanksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bonusFrame, @NonNull TextView cost,
      @NonNull ConstraintLayout costFrame, @NonNull ImageView couponIcon,
      @NonNull TextView couponNum, @NonNull TextView date, @NonNull Guideline guideline,
      @NonNull LayoutLoadingBinding progressbar, @NonNull MaterialCardView rideHistoryCard,
      @NonNull ImageView rubleIcon, @NonNull TextView text, @NonNull TextView time,
      @NonNull ConstraintLayout timeFrame, @NonNull ImageView timeIcon, @NonNull TextView title,
      @NonNull MaterialButton welcomeButton) {
    this.rootView = rootView;
    this.bonusFrame = bonusFrame;
    this.cost = cost;
    this.costFrame = costFrame;
    this.couponIcon = couponIcon;
    this.couponNum = couponNum;
    this.date = date;
    this.guideline = guideline;
    this.progressbar = progressbar;
    this.rideHistoryCard = rideHistoryCard;
    this.rubleIcon = rubleIcon;
    this.text = text;
    this.time = time;
    this.timeFrame = timeFrame;
    this.timeIcon = timeIcon;
    this.title = title;
    this.welcomeButton = welcomeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThanksBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is created without layout params from any container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: with a non-null parent it only supplies layout params, and
    // the addView below attaches on request. attachToParent true with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_thanks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThanksBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.bonus_frame;
      // Searches only the descendants of rootView, so rootView's own id is never matched.
      ConstraintLayout bonusFrame = ViewBindings.findChildViewById(rootView, id);
      if (bonusFrame == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.cost_frame;
      ConstraintLayout costFrame = ViewBindings.findChildViewById(rootView, id);
      if (costFrame == null) {
        break missingId;
      }

      id = R.id.coupon_icon;
      ImageView couponIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponIcon == null) {
        break missingId;
      }

      id = R.id.coupon_num;
      TextView couponNum = ViewBindings.findChildViewById(rootView, id);
      if (couponNum == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progressbar;
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      // The wrapping happens at once, so LayoutLoadingBinding.bind runs before ride_history_card
      // and the later ids are checked.
      LayoutLoadingBinding binding_progressbar = LayoutLoadingBinding.bind(progressbar);

      id = R.id.ride_history_card;
      MaterialCardView rideHistoryCard = ViewBindings.findChildViewById(rootView, id);
      if (rideHistoryCard == null) {
        break missingId;
      }

      id = R.id.ruble_icon;
      ImageView rubleIcon = ViewBindings.findChildViewById(rootView, id);
      if (rubleIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      // With time and time_frame both absent, the message names time, because it is looked up
      // first.
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_frame;
      ConstraintLayout timeFrame = ViewBindings.findChildViewById(rootView, id);
      if (timeFrame == null) {
        break missingId;
      }

      id = R.id.time_icon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.title;
      // R.id.title and R.id.progressbar also appear in other bindings. The lookup is limited to
      // this rootView, so the shared ids do not clash.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.welcome_button;
      MaterialButton welcomeButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeButton == null) {
        break missingId;
      }

      // The sixteen views share only a few types, several of them TextView or ConstraintLayout, so
      // the arguments must follow the constructor's order exactly, and a swap would still compile.
      return new FragmentThanksBinding((ConstraintLayout) rootView, bonusFrame, cost, costFrame,
          couponIcon, couponNum, date, guideline, binding_progressbar, rideHistoryCard, rubleIcon,
          text, time, timeFrame, timeIcon, title, welcomeButton);
    }
    // Example message: "Missing required view with ID: tech.selrilin.greenbee:id/coupon_num". Only
    // the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
