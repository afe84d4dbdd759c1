/*
 * Holds typed references to the views of the item_ride_history layout so callers can reach each
 * child without searching the tree again. Both inflate overloads build the view tree and end in
 * bind, and a view inflated elsewhere can be passed straight to bind. bind looks up all eleven
 * child ids below the root and creates the instance only when every one is found; otherwise it
 * throws, naming the first id that was absent. The fields are final, so an instance stays tied to
 * the one view tree it was bound to.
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

import com.google.android.material.card.MaterialCardView;

import tech.selrilin.greenbee.R;

public final class ItemRideHistoryBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout; the cast runs only after all
   * lookups succeed, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * A ConstraintLayout Guideline, required like every other child, so dropping it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialCardView rideHistoryCard;

  @NonNull
  public final ImageView rubleIcon;

  @NonNull
  public final TextView time;

  @NonNull
  public final ConstraintLayout timeFrame;

  @NonNull
  public final ImageView timeIcon;

  private ItemRideHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cost,
      @NonNull ConstraintLayout costFrame, @NonNull ImageView couponIcon,
      @NonNull TextView couponNum, @NonNull TextView date, @NonNull Guideline guideline,
      @NonNull MaterialCardView rideHistoryCard, @NonNull ImageView rubleIcon,
      @NonNull TextView time, @NonNull ConstraintLayout timeFrame,
      @NonNull ImageView timeIcon) {
    this.rootView = rootView;
    this.cost = cost;
    this.costFrame = costFrame;
    this.couponIcon = couponIcon;
    this.couponNum = couponNum;
    this.date = date;
    this.guideline = guideline;
    this.rideHistoryCard = rideHistoryCard;
    this.rubleIcon = rubleIcon;
    this.time = time;
    this.timeFrame = timeFrame;
    this.timeIcon = timeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRideHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRideHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: the parent still supplies the root's
    // LayoutParams, and the explicit addView below does the attach. A true attachToParent needs a
    // non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_ride_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRideHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id at the first child that was
    // not found. For example, if cost is found but cost_frame is not, the block exits there, the
    // later ids are never searched, and the message names cost_frame.
    missingId: {
      id = R.id.cost;
      // findChildViewById searches the root's descendants and yields null when nothing has the id;
      // that null is the only reason to leave the block.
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

      id = R.id.time;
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

      // Reached only when every lookup returned a view, so no @NonNull field is ever null.
      return new ItemRideHistoryBinding((ConstraintLayout) rootView, cost, costFrame, couponIcon,
          couponNum, date, guideline, rideHistoryCard, rubleIcon, time, timeFrame, timeIcon);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message ends in
    // something like id/cost_frame rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
