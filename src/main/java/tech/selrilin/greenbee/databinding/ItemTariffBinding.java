/*
 * Binds the item_tariff layout to four typed fields: the name text, a LinearLayout container, its
 * start text and the rate text. Callers reach bind either through inflate or by passing an
 * already-inflated view. bind searches for each child below the root in field order and creates
 * the instance only when all four are present; the first absent id is named in the exception.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.selrilin.greenbee.R;

public final class ItemTariffBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot and cast to ConstraintLayout only once every child
   * has been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tariffName;

  /**
   * Typed as LinearLayout, so bind fails with ClassCastException if the view with this id is of
   * another type.
   */
  @NonNull
  public final LinearLayout tariffOne;

  @NonNull
  public final TextView tariffOneStart;

  @NonNull
  public final TextView tariffRate;

  private ItemTariffBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tariffName,
      @NonNull LinearLayout tariffOne, @NonNull TextView tariffOneStart,
      @NonNull TextView tariffRate) {
    this.rootView = rootView;
    this.tariffName = tariffName;
    this.tariffOne = tariffOne;
    this.tariffOneStart = tariffOneStart;
    this.tariffRate = tariffRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTariffBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without a container's LayoutParams and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the parent only provides LayoutParams; addView performs the
    // attach and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTariffBinding bind(@NonNull View rootView) {
    int id;
    // Writing id before each lookup means a break leaves it naming the first missing view; if
    // tariff_one_start is absent, tariff_rate is never searched.
    missingId: {
      id = R.id.tariff_name;
      TextView tariffName = ViewBindings.findChildViewById(rootView, id);
      if (tariffName == null) {
        break missingId;
      }

      id = R.id.tariff_one;
      LinearLayout tariffOne = ViewBindings.findChildViewById(rootView, id);
      if (tariffOne == null) {
        break missingId;
      }

      id = R.id.tariff_one_start;
      TextView tariffOneStart = ViewBindings.findChildViewById(rootView, id);
      if (tariffOneStart == null) {
        break missingId;
      }

      id = R.id.tariff_rate;
      TextView tariffRate = ViewBindings.findChildViewById(rootView, id);
      if (tariffRate == null) {
        break missingId;
      }

      return new ItemTariffBinding((ConstraintLayout) rootView, tariffName, tariffOne,
          tariffOneStart, tariffRate);
    }
    // Converts the id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
