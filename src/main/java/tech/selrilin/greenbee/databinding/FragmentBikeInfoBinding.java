/*
 * Binds the bike info fragment layout and holds fifteen child views of its root ConstraintLayout
 * as final fields. These include a RecyclerView, a FragmentContainerView, a plain View and one
 * included layout wrapped in its own LayoutLoadingBinding. Both inflate overloads inflate without
 * attaching, add the root to parent only on request, then call bind. bind looks up each id in
 * field order and stops at the first one missing. The included layout is bound by a nested bind
 * call, and any missing-child exception from it propagates unchanged.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import tech.selrilin.greenbee.R;

public final class FragmentBikeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addBikeButton;

  @NonNull
  public final FragmentContainerView bikeContainer;

  @NonNull
  public final ImageView bikeIcon;

  @NonNull
  public final TextView bikeModel;

  @NonNull
  public final View borderLine;

  @NonNull
  public final MaterialCardView cardviewMain;

  @NonNull
  public final ImageView chargeIcon;

  @NonNull
  public final TextView chargePercent;

  @NonNull
  public final ImageView currency;

  @NonNull
  public final RecyclerView nameRecyclerview;

  @NonNull
  public final TextView priceText;

  /**
   * Holds a nested binding rather than a View; the included layout's root and children are reached
   * through it.
   */
  @NonNull
  public final LayoutLoadingBinding progressbar;

  @NonNull
  public final ConstraintLayout rideFrame;

  @NonNull
  public final TextView textChargeLeft;

  @NonNull
  public final TextView textRideLeft;

  /**
   * Private constructor, so callers get instances only through bind or the inflate overloads,
   * after every argument has been resolved.
   */
  private FragmentBikeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addBikeButton, @NonNull FragmentContainerView bikeContainer,
      @NonNull ImageView bikeIcon, @NonNull TextView bikeModel, @NonNull View borderLine,
      @NonNull MaterialCardView cardviewMain, @NonNull ImageView chargeIcon,
      @NonNull TextView chargePercent, @NonNull ImageView currency,
      @NonNull RecyclerView nameRecyclerview, @NonNull TextView priceText,
      @NonNull LayoutLoadingBinding progressbar, @NonNull ConstraintLayout rideFrame,
      @NonNull TextView textChargeLeft, @NonNull TextView textRideLeft) {
    this.rootView = rootView;
    this.addBikeButton = addBikeButton;
    this.bikeContainer = bikeContainer;
    this.bikeIcon = bikeIcon;
    this.bikeModel = bikeModel;
    this.borderLine = borderLine;
    this.cardviewMain = cardviewMain;
    this.chargeIcon = chargeIcon;
    this.chargePercent = chargePercent;
    this.currency = currency;
    this.nameRecyclerview = nameRecyclerview;
    this.priceText = priceText;
    this.progressbar = progressbar;
    this.rideFrame = rideFrame;
    this.textChargeLeft = textChargeLeft;
    this.textRideLeft = textRideLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBikeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBikeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attaching forced off so that the addView below decides
    // attachment; passing parent still gives the root its layout params.
    View root = inflater.inflate(R.layout.fragment_bike_info, parent, false);
    // parent is @Nullable, but when this flag is true it must be non-null, otherwise addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBikeInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds the one to report.
    int id;
    missingId: {
      id = R.id.add_bike_button;
      MaterialButton addBikeButton = ViewBindings.findChildViewById(rootView, id);
      if (addBikeButton == null) {
        break missingId;
      }

      // The FragmentContainerView is only located here; nothing in this class adds a fragment to
      // it.
      id = R.id.bike_container;
      FragmentContainerView bikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (bikeContainer == null) {
        break missingId;
      }

      id = R.id.bike_icon;
      ImageView bikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (bikeIcon == null) {
        break missingId;
      }

      id = R.id.bike_model;
      TextView bikeModel = ViewBindings.findChildViewById(rootView, id);
      if (bikeModel == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any class under border_line satisfies the lookup.
      id = R.id.border_line;
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.cardview_main;
      MaterialCardView cardviewMain = ViewBindings.findChildViewById(rootView, id);
      if (cardviewMain == null) {
        break missingId;
      }

      id = R.id.charge_icon;
      ImageView chargeIcon = ViewBindings.findChildViewById(rootView, id);
      if (chargeIcon == null) {
        break missingId;
      }

      id = R.id.charge_percent;
      TextView chargePercent = ViewBindings.findChildViewById(rootView, id);
      if (chargePercent == null) {
        break missingId;
      }

      id = R.id.currency;
      ImageView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.name_recyclerview;
      RecyclerView nameRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (nameRecyclerview == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Only the included root is checked for presence here; its inner children are checked by
      // LayoutLoadingBinding.bind.
      id = R.id.progressbar;
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      // If the included layout lacks one of its own children, the exception raised inside this
      // call escapes bind directly and names that inner id rather than R.id.progressbar. Later ids
      // such as ride_frame are then never looked up.
      LayoutLoadingBinding binding_progressbar = LayoutLoadingBinding.bind(progressbar);

      id = R.id.ride_frame;
      ConstraintLayout rideFrame = ViewBindings.findChildViewById(rootView, id);
      if (rideFrame == null) {
        break missingId;
      }

      id = R.id.text_charge_left;
      TextView textChargeLeft = ViewBindings.findChildViewById(rootView, id);
      if (textChargeLeft == null) {
        break missingId;
      }

      id = R.id.text_ride_left;
      TextView textRideLeft = ViewBindings.findChildViewById(rootView, id);
      if (textRideLeft == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; casting rootView throws ClassCastException
      // when the root is not a ConstraintLayout.
      return new FragmentBikeInfoBinding((ConstraintLayout) rootView, addBikeButton, bikeContainer,
          bikeIcon, bikeModel, borderLine, cardviewMain, chargeIcon, chargePercent, currency,
          nameRecyclerview, priceText, binding_progressbar, rideFrame, textChargeLeft,
          textRideLeft);
    }
    // Example: if currency is present but name_recyclerview is absent, id was last set to
    // R.id.name_recyclerview, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
