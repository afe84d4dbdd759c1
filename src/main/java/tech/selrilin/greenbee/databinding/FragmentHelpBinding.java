/*
 * Gives typed access to the help screen built from fragment_help: a back button, a card frame, a
 * title, and three menu entries that are each wrapped in their own LayoutMenuButtonMainBinding.
 * inflate builds the tree and delegates to bind, which checks the required ids in a fixed order
 * and returns a binding only when all six are found. The three menu entries are found as plain
 * views and then passed to the nested bind, so callers reach their inner views through those
 * nested bindings.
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

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  /**
   * A nested binding for an entry layout, not a view; the same type is used for faqButton and
   * instructionButton.
   */
  @NonNull
  public final LayoutMenuButtonMainBinding callButton;

  @NonNull
  public final LayoutMenuButtonMainBinding faqButton;

  @NonNull
  public final MaterialCardView helpFrame;

  @NonNull
  public final LayoutMenuButtonMainBinding instructionButton;

  @NonNull
  public final TextView titleHelp;

  private FragmentHelpBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton backButton,
      @NonNull LayoutMenuButtonMainBinding callButton,
      @NonNull LayoutMenuButtonMainBinding faqButton, @NonNull MaterialCardView helpFrame,
      @NonNull LayoutMenuButtonMainBinding instructionButton, @NonNull TextView titleHelp) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.callButton = callButton;
    this.faqButton = faqButton;
    this.helpFrame = helpFrame;
    this.instructionButton = instructionButton;
    this.titleHelp = titleHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Search order is back_button, call_button, faq_button, help_frame, instruction_button,
    // title_help; the first null ends the block, so ids after it are never looked up.
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.call_button;
      // Typed as a plain View because it is only handed to the nested bind below.
      View callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null.
      LayoutMenuButtonMainBinding binding_callButton = LayoutMenuButtonMainBinding.bind(callButton);

      id = R.id.faq_button;
      View faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }
      LayoutMenuButtonMainBinding binding_faqButton = LayoutMenuButtonMainBinding.bind(faqButton);

      id = R.id.help_frame;
      MaterialCardView helpFrame = ViewBindings.findChildViewById(rootView, id);
      if (helpFrame == null) {
        break missingId;
      }

      id = R.id.instruction_button;
      View instructionButton = ViewBindings.findChildViewById(rootView, id);
      if (instructionButton == null) {
        break missingId;
      }
      LayoutMenuButtonMainBinding binding_instructionButton = LayoutMenuButtonMainBinding.bind(instructionButton);

      id = R.id.title_help;
      TextView titleHelp = ViewBindings.findChildViewById(rootView, id);
      if (titleHelp == null) {
        break missingId;
      }

      // The root cast requires fragment_help to have a ConstraintLayout root.
      return new FragmentHelpBinding((ConstraintLayout) rootView, backButton, binding_callButton,
          binding_faqButton, helpFrame, binding_instructionButton, titleHelp);
    }
    // Reached only through a break, e.g. "Missing required view with ID:
    // tech.selrilin.greenbee:id/faq_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
