/*
 * Binds the fragment_settings layout's views to typed fields: two EditText entries, a phone
 * TextView, their titles, and back, cancel and save buttons inside cards and frames. inflate
 * creates the view tree from the layout and passes it to bind. bind checks twelve required ids one
 * after another and either returns a fully populated binding or throws a NullPointerException
 * naming the first id it could not find. Every field is final and set only in the private
 * constructor, so a binding object never lacks a view.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import tech.selrilin.greenbee.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final LinearLayout buttonsFrame;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editName;

  /**
   * Declared as TextView, not EditText, so callers get only TextView methods for this view even
   * though its name matches the editable fields.
   */
  @NonNull
  public final TextView editPhone;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialCardView settingsFrame;

  @NonNull
  public final TextView titleSettings;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull LinearLayout buttonsFrame,
      @NonNull MaterialButton cancelButton, @NonNull EditText editEmail, @NonNull EditText editName,
      @NonNull TextView editPhone, @NonNull TextView emailTitle, @NonNull TextView nameTitle,
      @NonNull TextView phoneTitle, @NonNull MaterialButton saveButton,
      @NonNull MaterialCardView settingsFrame, @NonNull TextView titleSettings) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonsFrame = buttonsFrame;
    this.cancelButton = cancelButton;
    this.editEmail = editEmail;
    this.editName = editName;
    this.editPhone = editPhone;
    this.emailTitle = emailTitle;
    this.nameTitle = nameTitle;
    this.phoneTitle = phoneTitle;
    this.saveButton = saveButton;
    this.settingsFrame = settingsFrame;
    this.titleSettings = titleSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater only uses parent for layout params, and the
    // explicit addView below does the attaching. A true attachToParent with a null parent fails in
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches the views under rootView, so each id must sit inside this
      // layout's hierarchy, and the root view itself is never matched.
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttons_frame;
      LinearLayout buttonsFrame = ViewBindings.findChildViewById(rootView, id);
      if (buttonsFrame == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      // With both edit_phone and email_title absent, the message names only edit_phone, because it
      // is looked up earlier.
      TextView editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.phone_title;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.settings_frame;
      MaterialCardView settingsFrame = ViewBindings.findChildViewById(rootView, id);
      if (settingsFrame == null) {
        break missingId;
      }

      id = R.id.title_settings;
      TextView titleSettings = ViewBindings.findChildViewById(rootView, id);
      if (titleSettings == null) {
        break missingId;
      }

      // Reached only once all twelve lookups have succeeded, so each constructor argument is
      // non-null.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, backButton, buttonsFrame,
          cancelButton, editEmail, editName, editPhone, emailTitle, nameTitle, phoneTitle,
          saveButton, settingsFrame, titleSettings);
    }
    // Only the first missing id is reported, e.g. "tech.selrilin.greenbee:id/save_button". Checks
    // stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
