/*
 * Binds the code entry fragment layout: a root ConstraintLayout, two buttons, an EditText, two
 * text views and an inner ConstraintLayout. Both inflate overloads inflate without attaching and
 * pass the root to bind, which needs all six ids to resolve before it builds the instance.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tech.selrilin.greenbee.R;

public final class FragmentEnterCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ConstraintLayout codeCard;

  /**
   * The binding hands out the EditText itself, so text read or set through this field goes
   * straight to the on-screen field.
   */
  @NonNull
  public final EditText codeNumber;

  @NonNull
  public final MaterialButton newCodeButton;

  @NonNull
  public final TextView telNumber;

  @NonNull
  public final TextView titleEnterCode;

  /**
   * Private, and bind is its only caller, so no field is ever null.
   */
  private FragmentEnterCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull ConstraintLayout codeCard,
      @NonNull EditText codeNumber, @NonNull MaterialButton newCodeButton,
      @NonNull TextView telNumber, @NonNull TextView titleEnterCode) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.codeCard = codeCard;
    this.codeNumber = codeNumber;
    this.newCodeButton = newCodeButton;
    this.telNumber = telNumber;
    this.titleEnterCode = titleEnterCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards lets one path serve both detached and attached
    // use; a null parent is only a problem when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds the one to report.
    int id;
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // code_card is looked up as a ConstraintLayout separate from the root; a view of another
      // class under this id throws ClassCastException on assignment.
      id = R.id.code_card;
      ConstraintLayout codeCard = ViewBindings.findChildViewById(rootView, id);
      if (codeCard == null) {
        break missingId;
      }

      id = R.id.code_number;
      EditText codeNumber = ViewBindings.findChildViewById(rootView, id);
      if (codeNumber == null) {
        break missingId;
      }

      id = R.id.new_code_button;
      MaterialButton newCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (newCodeButton == null) {
        break missingId;
      }

      id = R.id.tel_number;
      TextView telNumber = ViewBindings.findChildViewById(rootView, id);
      if (telNumber == null) {
        break missingId;
      }

      id = R.id.title_enter_code;
      TextView titleEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (titleEnterCode == null) {
        break missingId;
      }

      // All six lookups passed, but the root must still be a ConstraintLayout for this cast to
      // succeed.
      return new FragmentEnterCodeBinding((ConstraintLayout) rootView, backButton, codeCard,
          codeNumber, newCodeButton, telNumber, titleEnterCode);
    }
    // Example: if tel_number is absent, id was set to R.id.tel_number just before the break, so
    // that name is reported and title_enter_code is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
