/*
 * Binds the layout_cancel layout to typed fields for its cancel card, a speaker button, and text
 * and title views. Callers reach bind through inflate or by passing an existing view; it searches
 * for the four children below the root in order and uses the root itself as cancelButtonLayout. A
 * missing child stops the search, and the exception names its id.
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

public final class LayoutCancelBinding implements ViewBinding {
  /**
   * Same instance as cancelButtonLayout; getRoot and that field are two ways of reaching one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cancelButton;

  /**
   * Not found by id: bind assigns the root here, because the child lookups never match the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout cancelButtonLayout;

  @NonNull
  public final MaterialButton speaker;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private LayoutCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cancelButton, @NonNull ConstraintLayout cancelButtonLayout,
      @NonNull MaterialButton speaker, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cancelButtonLayout = cancelButtonLayout;
    this.speaker = speaker;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams but attachToRoot stays false; addView does the attach and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCancelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so after a break id names the first missing view; if
    // speaker is absent, text and title are skipped.
    missingId: {
      id = R.id.cancel_button;
      MaterialCardView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root of the wrong type fails with
      // ClassCastException before a missing later child can be reported.
      ConstraintLayout cancelButtonLayout = (ConstraintLayout) rootView;

      id = R.id.speaker;
      MaterialButton speaker = ViewBindings.findChildViewById(rootView, id);
      if (speaker == null) {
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

      return new LayoutCancelBinding((ConstraintLayout) rootView, cancelButton, cancelButtonLayout,
          speaker, text, title);
    }
    // The id is turned into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
