/*
 * Binds the ride booking fragment layout, whose root ConstraintLayout holds seven included
 * layouts, each wrapped in its own binding class, plus a FrameLayout and a ProgressBar. Both
 * inflate overloads end in bind, which looks up each id, binds each included root through its own
 * bind method as it goes, and builds an instance only when all nine children resolve. The nested
 * binds run inside the labeled block but throw their own exceptions, so a fault inside an included
 * layout surfaces with that layout's inner id.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.selrilin.greenbee.R;

public final class FragmentBookRideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other Layout*Binding fields are nested bindings; each one's root is reachable
   * through its getRoot.
   */
  @NonNull
  public final LayoutAddPaymentBinding addPaymentLayout;

  @NonNull
  public final LayoutCancelBinding cancel;

  @NonNull
  public final LayoutRidePauseBinding pauseStatus;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final ProgressBar progressImage;

  @NonNull
  public final LayoutReserveBinding reserve;

  @NonNull
  public final LayoutReservingBinding reservingButton;

  @NonNull
  public final LayoutRideRideBinding rideStatus;

  @NonNull
  public final LayoutTariffAndStartBinding tariffsAndButtons;

  /**
   * Private, so it is reached only through bind, after every included layout has been bound.
   */
  private FragmentBookRideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAddPaymentBinding addPaymentLayout, @NonNull LayoutCancelBinding cancel,
      @NonNull LayoutRidePauseBinding pauseStatus, @NonNull FrameLayout progressFrame,
      @NonNull ProgressBar progressImage, @NonNull LayoutReserveBinding reserve,
      @NonNull LayoutReservingBinding reservingButton, @NonNull LayoutRideRideBinding rideStatus,
      @NonNull LayoutTariffAndStartBinding tariffsAndButtons) {
    this.rootView = rootView;
    this.addPaymentLayout = addPaymentLayout;
    this.cancel = cancel;
    this.pauseStatus = pauseStatus;
    this.progressFrame = progressFrame;
    this.progressImage = progressImage;
    this.reserve = reserve;
    this.reservingButton = reservingButton;
    this.rideStatus = rideStatus;
    this.tariffsAndButtons = tariffsAndButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off; parent, when given, only supplies layout params unless
    // attachToParent triggers addView, which then needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_book_ride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookRideBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds the one to report.
    int id;
    missingId: {
      id = R.id.add_payment_layout;
      // Each included layout is found as a plain View first; the null check below covers only its
      // root, and the bind call after it checks its inner views.
      View addPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentLayout == null) {
        break missingId;
      }
      // Runs before cancel is looked up, so a missing child inside the add-payment layout stops
      // binding here, and cancel and the later ids are never searched.
      LayoutAddPaymentBinding binding_addPaymentLayout = LayoutAddPaymentBinding.bind(addPaymentLayout);

      id = R.id.cancel;
      View cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }
      LayoutCancelBinding binding_cancel = LayoutCancelBinding.bind(cancel);

      id = R.id.pause_status;
      View pauseStatus = ViewBindings.findChildViewById(rootView, id);
      if (pauseStatus == null) {
        break missingId;
      }
      LayoutRidePauseBinding binding_pauseStatus = LayoutRidePauseBinding.bind(pauseStatus);

      // progress_frame and progress_image are direct views with no nested binding; a view of
      // another class under either id fails the assignment with ClassCastException.
      id = R.id.progress_frame;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ProgressBar progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.reserve;
      View reserve = ViewBindings.findChildViewById(rootView, id);
      if (reserve == null) {
        break missingId;
      }
      LayoutReserveBinding binding_reserve = LayoutReserveBinding.bind(reserve);

      id = R.id.reserving_button;
      View reservingButton = ViewBindings.findChildViewById(rootView, id);
      if (reservingButton == null) {
        break missingId;
      }
      LayoutReservingBinding binding_reservingButton = LayoutReservingBinding.bind(reservingButton);

      id = R.id.ride_status;
      View rideStatus = ViewBindings.findChildViewById(rootView, id);
      if (rideStatus == null) {
        break missingId;
      }
      LayoutRideRideBinding binding_rideStatus = LayoutRideRideBinding.bind(rideStatus);

      id = R.id.tariffs_and_buttons;
      View tariffsAndButtons = ViewBindings.findChildViewById(rootView, id);
      if (tariffsAndButtons == null) {
        break missingId;
      }
      // Last nested bind; control reaches the constructor call only after it returns.
      LayoutTariffAndStartBinding binding_tariffsAndButtons = LayoutTariffAndStartBinding.bind(tariffsAndButtons);

      return new FragmentBookRideBinding((ConstraintLayout) rootView, binding_addPaymentLayout,
          binding_cancel, binding_pauseStatus, progressFrame, progressImage, binding_reserve,
          binding_reservingButton, binding_rideStatus, binding_tariffsAndButtons);
    }
    // Example: if every id through progress_image resolves but reserve is missing, id holds
    // R.id.reserve and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
