/*
 * Binds the views of the fragment_rules layout to typed fields. inflate builds the view tree and
 * hands it to bind, which looks up each required child by id and then builds the binding, or
 * throws naming the first absent id. The progress bar is an included layout, so it is wrapped in
 * its own LayoutLoadingBinding rather than kept as a bare view. Instances can only come from bind,
 * so every field is set once and is non-null.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import tech.selrilin.greenbee.R;

public final class FragmentRulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final LayoutLoadingBinding progressbar;

  @NonNull
  public final MaterialCardView rulesFrame;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  private FragmentRulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull LayoutLoadingBinding progressbar,
      @NonNull MaterialCardView rulesFrame, @NonNull TextView title, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.progressbar = progressbar;
    this.rulesFrame = rulesFrame;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but false for attach, so the root gets layout params that fit
    // the parent without being added to it. The addView call below attaches it when asked. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRulesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.progressbar;
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      // The found view is handed to LayoutLoadingBinding.bind, and only that binding is kept in
      // the progressbar field.
      LayoutLoadingBinding binding_progressbar = LayoutLoadingBinding.bind(progressbar);

      id = R.id.rules_frame;
      MaterialCardView rulesFrame = ViewBindings.findChildViewById(rootView, id);
      if (rulesFrame == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentRulesBinding((ConstraintLayout) rootView, backButton,
          binding_progressbar, rulesFrame, title, webView);
    }
    // Reports the first view missing in check order, e.g. "tech.selrilin.greenbee:id/web_view"
    // when only the web view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
