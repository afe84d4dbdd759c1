/*
 * Gives typed access to the fragment_problem layout: a title, a text and a button that is an
 * included layout wrapped in a GreenButtonBinding. inflate creates the tree and passes its root to
 * bind, which finds the three children or throws naming the first one absent.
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

public final class FragmentProblemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the included button layout rather than a view.
   */
  @NonNull
  public final GreenButtonBinding button;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private FragmentProblemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GreenButtonBinding button, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; when attachToParent is true it must be non-null.
    View root = inflater.inflate(R.layout.fragment_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProblemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is button, text, title; a break leaves id set to the lookup that failed.
    missingId: {
      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested bind never gets null.
      GreenButtonBinding binding_button = GreenButtonBinding.bind(button);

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

      // The root cast requires fragment_problem's root to be a ConstraintLayout.
      return new FragmentProblemBinding((ConstraintLayout) rootView, binding_button, text, title);
    }
    // For example, a missing title view gives "Missing required view with ID:
    // tech.selrilin.greenbee:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
