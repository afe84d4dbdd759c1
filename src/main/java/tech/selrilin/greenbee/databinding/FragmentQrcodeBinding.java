/*
 * Gives typed access to the sixteen views of the screen built from fragment_qrcode: buttons, a
 * flash row, a put-num section of frame, layout, field, texts and button, a guideline, a
 * SurfaceView, a picture card, a title, and a progress_bar entry wrapped in a
 * LayoutLoadingBinding. inflate creates the tree and hands its root to bind, which looks up each
 * child by id in the order of the fields and returns a binding only when all are found. Any
 * missing id ends the search and raises a NullPointerException naming it, so a partly built
 * binding is never returned.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import tech.selrilin.greenbee.R;

public final class FragmentQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton flashButton;

  @NonNull
  public final LinearLayout flashLayout;

  @NonNull
  public final TextView flashText;

  /**
   * A Guideline is found and stored like any other child, so the layout must give it the guideline
   * id.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Nested binding over the included progress_bar layout, not the view found under that id.
   */
  @NonNull
  public final LayoutLoadingBinding progressBar;

  @NonNull
  public final MaterialButton putNumButton;

  @NonNull
  public final EditText putNumEditText;

  @NonNull
  public final ConstraintLayout putNumFrame;

  @NonNull
  public final LinearLayout putNumLayout;

  @NonNull
  public final TextView putNumText;

  @NonNull
  public final TextView putNumTitle;

  @NonNull
  public final MaterialButton setButton;

  /**
   * Stored as found; this class adds no surface callback or content to it.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final MaterialCardView takePictureCard;

  @NonNull
  public final TextView title;

  /**
   * Seventeen parameters in a fixed order; bind passes them positionally, so adding or moving a
   * view means changing both together.
   */
  private FragmentQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton closeButton, @NonNull MaterialButton flashButton,
      @NonNull LinearLayout flashLayout, @NonNull TextView flashText, @NonNull Guideline guideline,
      @NonNull LayoutLoadingBinding progressBar, @NonNull MaterialButton putNumButton,
      @NonNull EditText putNumEditText, @NonNull ConstraintLayout putNumFrame,
      @NonNull LinearLayout putNumLayout, @NonNull TextView putNumText,
      @NonNull TextView putNumTitle, @NonNull MaterialButton setButton,
      @NonNull SurfaceView surfaceView, @NonNull MaterialCardView takePictureCard,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.flashButton = flashButton;
    this.flashLayout = flashLayout;
    this.flashText = flashText;
    this.guideline = guideline;
    this.progressBar = progressBar;
    this.putNumButton = putNumButton;
    this.putNumEditText = putNumEditText;
    this.putNumFrame = putNumFrame;
    this.putNumLayout = putNumLayout;
    this.putNumText = putNumText;
    this.putNumTitle = putNumTitle;
    this.setButton = setButton;
    this.surfaceView = surfaceView;
    this.takePictureCard = takePictureCard;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Sixteen lookups run from close_button to title; each sets id first, so the thrown message
    // names whichever failed, e.g. flash_text when it is the first absent view.
    missingId: {
      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flash_button;
      MaterialButton flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.flash_layout;
      LinearLayout flashLayout = ViewBindings.findChildViewById(rootView, id);
      if (flashLayout == null) {
        break missingId;
      }

      id = R.id.flash_text;
      TextView flashText = ViewBindings.findChildViewById(rootView, id);
      if (flashText == null) {
        break missingId;
      }

      // The result is typed as Guideline here, so a view with this id of another type fails with
      // ClassCastException at this assignment.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Typed as a plain View because it is only passed to the nested bind below.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Reached only with a non-null view, since the null check above breaks out first.
      LayoutLoadingBinding binding_progressBar = LayoutLoadingBinding.bind(progressBar);

      id = R.id.put_num_button;
      MaterialButton putNumButton = ViewBindings.findChildViewById(rootView, id);
      if (putNumButton == null) {
        break missingId;
      }

      id = R.id.put_num_edit_text;
      EditText putNumEditText = ViewBindings.findChildViewById(rootView, id);
      if (putNumEditText == null) {
        break missingId;
      }

      id = R.id.put_num_frame;
      ConstraintLayout putNumFrame = ViewBindings.findChildViewById(rootView, id);
      if (putNumFrame == null) {
        break missingId;
      }

      id = R.id.put_num_layout;
      LinearLayout putNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (putNumLayout == null) {
        break missingId;
      }

      id = R.id.put_num_text;
      TextView putNumText = ViewBindings.findChildViewById(rootView, id);
      if (putNumText == null) {
        break missingId;
      }

      id = R.id.put_num_title;
      TextView putNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (putNumTitle == null) {
        break missingId;
      }

      id = R.id.set_button;
      MaterialButton setButton = ViewBindings.findChildViewById(rootView, id);
      if (setButton == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.take_picture_card;
      MaterialCardView takePictureCard = ViewBindings.findChildViewById(rootView, id);
      if (takePictureCard == null) {
        break missingId;
      }

      // title is the last lookup, so it is searched only when all fifteen before it were found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires fragment_qrcode's root to be a ConstraintLayout; argument order must
      // match the constructor.
      return new FragmentQrcodeBinding((ConstraintLayout) rootView, closeButton, flashButton,
          flashLayout, flashText, guideline, binding_progressBar, putNumButton, putNumEditText,
          putNumFrame, putNumLayout, putNumText, putNumTitle, setButton, surfaceView,
          takePictureCard, title);
    }
    // For example, a layout missing surface_view yields "Missing required view with ID:
    // tech.selrilin.greenbee:id/surface_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
