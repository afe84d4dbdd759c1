/*
 * Connects the single-tariff layout to typed fields for its name, rate, start text and containing
 * row. The inflate overloads build the view from layout_tariff and hand the root to bind, which
 * resolves all four children in order and throws on the first id it cannot find. This binding is a
 * likely fit for rows of a tariff list, but nothing here ties it to one.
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

public final class LayoutTariffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tariffName;

  @NonNull
  public final LinearLayout tariffOne;

  @NonNull
  public final TextView tariffOneStart;

  @NonNull
  public final TextView tariffRate;

  /**
   * Only bind calls this, after all four lookups returned non-null views.
   */
  private LayoutTariffBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tariffName,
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
  public static LayoutTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachment happens afterwards only when
    // requested, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTariffBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in the order name, row, start, rate; the first one not found is the one
      // named in the exception.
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

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout, even when every child was found.
      return new LayoutTariffBinding((ConstraintLayout) rootView, tariffName, tariffOne,
          tariffOneStart, tariffRate);
    }
    // id still holds the failing lookup, so the message carries the full resource name of that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
