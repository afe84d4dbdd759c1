/*
 * Gives typed access to the views of the fragment_enter_phone layout: a country code picker, a
 * get-code button, a phone card, a phone number field and a privacy text. Both inflate overloads
 * build the tree from that layout and pass its root to bind. bind looks up each required child by
 * id and either returns a binding holding all of them or throws naming the first id it could not
 * find. bind can also be called on a tree inflated elsewhere, as long as that tree contains those
 * ids.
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
import com.hbb20.CountryCodePicker;

import tech.selrilin.greenbee.R;

public final class FragmentEnterPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final MaterialButton getCodeButton;

  @NonNull
  public final LinearLayout phoneCard;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView textPrivacy;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private FragmentEnterPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull MaterialButton getCodeButton,
      @NonNull LinearLayout phoneCard, @NonNull EditText phoneNumber,
      @NonNull TextView textPrivacy) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.getCodeButton = getCodeButton;
    this.phoneCard = phoneCard;
    this.phoneNumber = phoneNumber;
    this.textPrivacy = textPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachment off so the inflater can still build matching layout params;
    // attaching is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_enter_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before the search so that, after a break, id names the view that was not
    // found; if both get_code_button and phone_number are absent, the error names get_code_button
    // because it is checked first.
    missingId: {
      id = R.id.country_code_picker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.get_code_button;
      MaterialButton getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.phone_card;
      LinearLayout phoneCard = ViewBindings.findChildViewById(rootView, id);
      if (phoneCard == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.text_privacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      // Needs the layout root to be a ConstraintLayout, otherwise the cast throws
      // ClassCastException.
      return new FragmentEnterPhoneBinding((ConstraintLayout) rootView, countryCodePicker,
          getCodeButton, phoneCard, phoneNumber, textPrivacy);
    }
    // For example, this gives "tech.selrilin.greenbee:id/text_privacy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
