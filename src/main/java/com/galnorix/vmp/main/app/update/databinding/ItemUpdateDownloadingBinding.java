package com.galnorix.vmp.main.app.update.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galnorix.vmp.main.app.update.R;

/**
 * A view binding class for files with {@code item_update_downloading} layout.
 */
public final class ItemUpdateDownloadingBinding implements ViewBinding {
  /** The root view that is used for this ViewBinding. */
  @NonNull
  public final MaterialCardView rootView;

  /** The view to bind for {@code cancel_button}. */
  @NonNull
  public final MaterialButton cancelButton;

  /** The view to bind for {@code progress_bar}. */
  @NonNull
  public final ProgressBar progressBar;

  /** The view to bind for {@code title}. */
  @NonNull
  public final AppCompatTextView title;

  /** The view to bind for {@code percent}. */
  @NonNull
  public final AppCompatTextView percent;

  public ItemUpdateDownloadingBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton cancelButton, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView percent) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.progressBar = progressBar;
    this.title = title;
    this.percent = percent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Bind an instance of {@link ItemUpdateDownloadingBinding} from the provided {@link View} root.
   */
  @NonNull
  public static ItemUpdateDownloadingBinding bind(@NonNull View root) {
    int id;
    // There is no inflate method; this binding is built only from an existing view. Each lookup
    // assigns id before searching, so after a break id names the first missing view.
    missingId: {
      id = R.id.cancel_button;
      // The typed assignment casts the result. A view of another class under this id throws
      // ClassCastException.
      MaterialButton cancelButton = ViewBindings.findChildViewById(root, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.percent;
      AppCompatTextView percent = ViewBindings.findChildViewById(root, id);
      if (percent == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws.
      return new ItemUpdateDownloadingBinding((MaterialCardView) root, cancelButton, progressBar,
          title, percent);
    }
    // This line is reached only via break, so id holds the missing view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
