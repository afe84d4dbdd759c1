/*
 * Binds the layout_menu_button_main layout to typed fields for an icon, a label, a card and a
 * score button. Both inflate overloads end in bind, which searches for the four children below the
 * root in order and builds the instance only when all are present. If any is absent, bind throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import tech.selrilin.greenbee.R;

public final class LayoutMenuButtonMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to ConstraintLayout only after every child is found, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Typed as MaterialCardView, and main_menu_score_button as MaterialButton; a view of another
   * type under either id makes bind throw ClassCastException.
   */
  @NonNull
  public final MaterialCardView mainMenuButton;

  @NonNull
  public final MaterialButton mainMenuScoreButton;

  private LayoutMenuButtonMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull MaterialCardView mainMenuButton,
      @NonNull MaterialButton mainMenuScoreButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.mainMenuButton = mainMenuButton;
    this.mainMenuScoreButton = mainMenuScoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuButtonMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuButtonMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching; the parent supplies LayoutParams, and addView
    // attaches explicitly, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_menu_button_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuButtonMainBinding bind(@NonNull View rootView) {
    int id;
    // Storing each id before its lookup means a break leaves id naming the first missing child; if
    // label is absent, the card and score button are never searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.main_menu_button;
      MaterialCardView mainMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuButton == null) {
        break missingId;
      }

      id = R.id.main_menu_score_button;
      MaterialButton mainMenuScoreButton = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuScoreButton == null) {
        break missingId;
      }

      return new LayoutMenuButtonMainBinding((ConstraintLayout) rootView, icon, label,
          mainMenuButton, mainMenuScoreButton);
    }
    // Converts the id into its resource name so the exception names the missing view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
