/*
 * Binds the item_bike_info layout, a ConstraintLayout root with one TextView, to the name1 field.
 * inflate creates the tree and bind verifies that single id.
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

import tech.selrilin.greenbee.R;

public final class ItemBikeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name1;

  private ItemBikeInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name1) {
    this.rootView = rootView;
    this.name1 = name1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBikeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBikeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so parent only supplies layout params. addView attaches on request and
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_bike_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBikeInfoBinding bind(@NonNull View rootView) {
    int id = R.id.name1;
    // Looks only among the views under rootView, so the root itself is not matched even if it
    // carries this id.
    TextView name1 = ViewBindings.findChildViewById(rootView, id);
    if (name1 == null) {
      // Example message: "Missing required view with ID: tech.selrilin.greenbee:id/name1".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemBikeInfoBinding((ConstraintLayout) rootView, name1);
  }
}
