/*
 * Gives typed access to the history screen built from fragment_history: a back button, a card
 * frame, a RecyclerView and a title. inflate creates the tree and hands its root to bind, which
 * looks up the four children by id in a fixed order and throws on the first one that is absent.
 */
package tech.selrilin.greenbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import tech.selrilin.greenbee.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialCardView historyFrame;

  /**
   * Stored as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView historyRecyclerview;

  @NonNull
  public final TextView titleHistory;

  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull MaterialCardView historyFrame,
      @NonNull RecyclerView historyRecyclerview, @NonNull TextView titleHistory) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.historyFrame = historyFrame;
    this.historyRecyclerview = historyRecyclerview;
    this.titleHistory = titleHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attachment happens below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so it always names the most recent search when a break
    // leaves the block.
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.history_frame;
      MaterialCardView historyFrame = ViewBindings.findChildViewById(rootView, id);
      if (historyFrame == null) {
        break missingId;
      }

      id = R.id.history_recyclerview;
      RecyclerView historyRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerview == null) {
        break missingId;
      }

      id = R.id.title_history;
      TextView titleHistory = ViewBindings.findChildViewById(rootView, id);
      if (titleHistory == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, backButton, historyFrame,
          historyRecyclerview, titleHistory);
    }
    // id still holds the failed lookup, e.g. history_frame if that view is absent, and
    // getResourceName turns it into the package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
