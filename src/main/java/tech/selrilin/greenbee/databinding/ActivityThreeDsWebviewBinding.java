/*
 * View binding for the card-entry screen. bind finds the back button, four text fields and two
 * nested bindings under the root, in a fixed order, and builds the binding only when every one is
 * present. inflate creates the view tree and passes its root to bind, so a missing id surfaces as
 * a NullPointerException naming it.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tech.selrilin.greenbee.R;

/**
 * Binding for activity_three_ds_webview, the card form. addButton and progressbar wrap included
 * layouts found under their own IDs.
 */
public final class ActivityThreeDsWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GreenButtonBinding addButton;

  @NonNull
  public final MaterialButton backButton;

  /**
   * The four EditText fields are handed over as found; reading their text is up to the screen that
   * holds this binding.
   */
  @NonNull
  public final EditText editCardNumber;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editDate;

  @NonNull
  public final EditText editFio;

  @NonNull
  public final LayoutLoadingBinding progressbar;

  /**
   * Only bind calls this, after all seven lookups succeed.
   */
  private ActivityThreeDsWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GreenButtonBinding addButton, @NonNull MaterialButton backButton,
      @NonNull EditText editCardNumber, @NonNull EditText editCode, @NonNull EditText editDate,
      @NonNull EditText editFio, @NonNull LayoutLoadingBinding progressbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.backButton = backButton;
    this.editCardNumber = editCardNumber;
    this.editCode = editCode;
    this.editDate = editDate;
    this.editFio = editFio;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThreeDsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreeDsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added explicitly. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_three_ds_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreeDsWebviewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the throw below reports whichever id failed first; with only
    // edit_code missing, edit_code is the one reported.
    int id;
    missingId: {
      id = R.id.add_button;
      View addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        // Leaving the labelled block skips the constructor call and falls through to the throw.
        break missingId;
      }
      // The field keeps this nested binding rather than the View found above.
      GreenButtonBinding binding_addButton = GreenButtonBinding.bind(addButton);

      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.edit_card_number;
      // findChildViewById looks among rootView's descendants and casts the match to EditText;
      // another view class under this id throws ClassCastException.
      EditText editCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (editCardNumber == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_date;
      EditText editDate = ViewBindings.findChildViewById(rootView, id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.edit_fio;
      EditText editFio = ViewBindings.findChildViewById(rootView, id);
      if (editFio == null) {
        break missingId;
      }

      id = R.id.progressbar;
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_progressbar = LayoutLoadingBinding.bind(progressbar);

      // The cast needs a ConstraintLayout root; any other root class throws ClassCastException
      // here.
      return new ActivityThreeDsWebviewBinding((ConstraintLayout) rootView, binding_addButton,
          backButton, editCardNumber, editCode, editDate, editFio, binding_progressbar);
    }
    // Reached only through a break; getResourceName returns the qualified name, for example
    // tech.selrilin.greenbee:id/edit_fio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
