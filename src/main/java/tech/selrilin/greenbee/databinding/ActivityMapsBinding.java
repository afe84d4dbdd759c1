/*
 * View binding for the map screen. bind looks up each required child of an inflated activity_maps
 * by id, wraps the two included layouts in their own bindings and keeps the results as fields.
 * inflate builds the view tree and hands its root to bind, so both routes fail the same way: the
 * first missing id ends the lookup with a NullPointerException naming it.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tech.selrilin.greenbee.R;

/**
 * Binding for activity_maps. The map fragment (R.id.map) has no field; MapsActivity finds it
 * through the fragment manager.
 */
public final class ActivityMapsBinding implements ViewBinding {
  /**
   * Held privately; callers reach it through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view: the included add-payment layout's children are reached through
   * its own fields.
   */
  @NonNull
  public final LayoutAddPaymentBinding addPaymentLayout;

  @NonNull
  public final MaterialButton chatButton;

  @NonNull
  public final MaterialButton locationButton;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final MaterialButton menuButton;

  @NonNull
  public final MaterialButton menuButtonClose;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final FrameLayout photoContainer;

  /**
   * Also a nested binding, built by LayoutLoadingBinding.bind from the view found under
   * R.id.progressbar.
   */
  @NonNull
  public final LayoutLoadingBinding progressbar;

  @NonNull
  public final MaterialButton qrButton;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, and none of these
   * fields is ever null.
   */
  private ActivityMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAddPaymentBinding addPaymentLayout, @NonNull MaterialButton chatButton,
      @NonNull MaterialButton locationButton, @NonNull FrameLayout mapContainer,
      @NonNull MaterialButton menuButton, @NonNull MaterialButton menuButtonClose,
      @NonNull FrameLayout menuContainer, @NonNull FrameLayout photoContainer,
      @NonNull LayoutLoadingBinding progressbar, @NonNull MaterialButton qrButton) {
    this.rootView = rootView;
    this.addPaymentLayout = addPaymentLayout;
    this.chatButton = chatButton;
    this.locationButton = locationButton;
    this.mapContainer = mapContainer;
    this.menuButton = menuButton;
    this.menuButtonClose = menuButtonClose;
    this.menuContainer = menuContainer;
    this.photoContainer = photoContainer;
    this.progressbar = progressbar;
    this.qrButton = qrButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added explicitly. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was missing.
    int id;
    // Lookups run in this fixed order; the first missing view is the one reported.
    missingId: {
      id = R.id.add_payment_layout;
      // The root of an included layout, bound by its own binding once found.
      View addPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentLayout == null) {
        // Leaving the labelled block skips the return at its end and lands on the throw below it.
        break missingId;
      }
      LayoutAddPaymentBinding binding_addPaymentLayout = LayoutAddPaymentBinding.bind(addPaymentLayout);

      id = R.id.chat_button;
      // findChildViewById searches the views below rootView, not rootView itself, and casts the
      // match to MaterialButton; a view of another class under this id throws ClassCastException.
      MaterialButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.location_button;
      MaterialButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.menu_button;
      MaterialButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.menu_button_close;
      MaterialButton menuButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonClose == null) {
        break missingId;
      }

      id = R.id.menu_container;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.photo_container;
      FrameLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // Looked up as a plain View, since only its nested binding is kept.
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_progressbar = LayoutLoadingBinding.bind(progressbar);

      id = R.id.qr_button;
      MaterialButton qrButton = ViewBindings.findChildViewById(rootView, id);
      if (qrButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ActivityMapsBinding((ConstraintLayout) rootView, binding_addPaymentLayout,
          chatButton, locationButton, mapContainer, menuButton, menuButtonClose, menuContainer,
          photoContainer, binding_progressbar, qrButton);
    }
    // getResourceName gives the qualified name, such as tech.selrilin.greenbee:id/qr_button for
    // the last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Any layout edit that drops or renames one of these ids fails here, when the screen is bound,
    // rather than at a later use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
