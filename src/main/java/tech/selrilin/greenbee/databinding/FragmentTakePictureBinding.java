/*
 * Binds the fragment_take_picture layout to typed fields: a CameraX PreviewView, an ImageView for
 * the captured picture, close, shoot, re-shoot and ready buttons, an ImageView named lightButton,
 * several cards and frames, and a loading indicator. inflate produces the view tree and passes it
 * to bind. bind looks up fourteen ids in a fixed order and stops at the first one it cannot find,
 * throwing with that id's resource name. The loading indicator is exposed as a nested
 * LayoutLoadingBinding, and all fields are final and non-null once bind returns.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import tech.selrilin.greenbee.R;

public final class FragmentTakePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final ImageView imagePreview;

  /**
   * Typed as ImageView, so only ImageView methods are available even though it is named as a
   * button.
   */
  @NonNull
  public final ImageView lightButton;

  @NonNull
  public final ConstraintLayout pictureFrame;

  @NonNull
  public final MaterialCardView previewPictureCard;

  @NonNull
  public final LayoutLoadingBinding progressbar;

  @NonNull
  public final MaterialCardView progressbarCard;

  @NonNull
  public final MaterialButton reShootButton;

  @NonNull
  public final MaterialButton readyButton;

  @NonNull
  public final MaterialButton shootButton;

  @NonNull
  public final MaterialCardView takePictureCard;

  @NonNull
  public final ConstraintLayout takePictureFrame;

  @NonNull
  public final TextView title;

  private FragmentTakePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView cameraPreview, @NonNull MaterialButton closeButton,
      @NonNull ImageView imagePreview, @NonNull ImageView lightButton,
      @NonNull ConstraintLayout pictureFrame, @NonNull MaterialCardView previewPictureCard,
      @NonNull LayoutLoadingBinding progressbar, @NonNull MaterialCardView progressbarCard,
      @NonNull MaterialButton reShootButton, @NonNull MaterialButton readyButton,
      @NonNull MaterialButton shootButton, @NonNull MaterialCardView takePictureCard,
      @NonNull ConstraintLayout takePictureFrame, @NonNull TextView title) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.closeButton = closeButton;
    this.imagePreview = imagePreview;
    this.lightButton = lightButton;
    this.pictureFrame = pictureFrame;
    this.previewPictureCard = previewPictureCard;
    this.progressbar = progressbar;
    this.progressbarCard = progressbarCard;
    this.reShootButton = reShootButton;
    this.readyButton = readyButton;
    this.shootButton = shootButton;
    this.takePictureCard = takePictureCard;
    this.takePictureFrame = takePictureFrame;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so the inflater only borrows parent for layout params and the
    // addView below performs the attach. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakePictureBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.camera_preview;
      // The lookup covers only views under rootView and never matches the root, so these ids must
      // belong to children.
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.light_button;
      ImageView lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.picture_frame;
      ConstraintLayout pictureFrame = ViewBindings.findChildViewById(rootView, id);
      if (pictureFrame == null) {
        break missingId;
      }

      id = R.id.preview_picture_card;
      MaterialCardView previewPictureCard = ViewBindings.findChildViewById(rootView, id);
      if (previewPictureCard == null) {
        break missingId;
      }

      id = R.id.progressbar;
      View progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      // The wrapping runs as soon as the view is found, so LayoutLoadingBinding.bind is called
      // before progressbar_card and the later ids are checked.
      LayoutLoadingBinding binding_progressbar = LayoutLoadingBinding.bind(progressbar);

      id = R.id.progressbar_card;
      MaterialCardView progressbarCard = ViewBindings.findChildViewById(rootView, id);
      if (progressbarCard == null) {
        break missingId;
      }

      id = R.id.re_shoot_button;
      MaterialButton reShootButton = ViewBindings.findChildViewById(rootView, id);
      if (reShootButton == null) {
        break missingId;
      }

      id = R.id.ready_button;
      MaterialButton readyButton = ViewBindings.findChildViewById(rootView, id);
      if (readyButton == null) {
        break missingId;
      }

      id = R.id.shoot_button;
      MaterialButton shootButton = ViewBindings.findChildViewById(rootView, id);
      if (shootButton == null) {
        break missingId;
      }

      id = R.id.take_picture_card;
      MaterialCardView takePictureCard = ViewBindings.findChildViewById(rootView, id);
      if (takePictureCard == null) {
        break missingId;
      }

      id = R.id.take_picture_frame;
      ConstraintLayout takePictureFrame = ViewBindings.findChildViewById(rootView, id);
      if (takePictureFrame == null) {
        break missingId;
      }

      id = R.id.title;
      // R.id.title is also used by other layouts. The lookup is scoped to rootView, so the shared
      // id resolves to this layout's own view.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // pictureFrame and takePictureFrame are separate ConstraintLayouts, distinct from rootView.
      // The arguments must follow the constructor's parameter order, because several share a type
      // and a swap would still compile.
      return new FragmentTakePictureBinding((ConstraintLayout) rootView, cameraPreview, closeButton,
          imagePreview, lightButton, pictureFrame, previewPictureCard, binding_progressbar,
          progressbarCard, reShootButton, readyButton, shootButton, takePictureCard,
          takePictureFrame, title);
    }
    // Example message: "Missing required view with ID: tech.selrilin.greenbee:id/shoot_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
