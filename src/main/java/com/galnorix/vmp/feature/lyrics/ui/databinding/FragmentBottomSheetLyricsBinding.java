/*
 * Binds the lyrics bottom-sheet layout: a ConstraintLayout root with a cover image, a scrolling
 * lyrics text, and title and subtitle texts. It also holds two nested layouts, an empty state and
 * a placeholder, which are bound by their own binding classes. inflate builds the tree and passes
 * it to bind, which looks up every child in a fixed order. bind stops at the first missing child
 * and throws with its resource name. The two nested roots are found as plain views, then wrapped,
 * and the resulting objects are kept in emptyState and placeholder.
 */
package com.galnorix.vmp.feature.lyrics.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.common.ui.components.databinding.CommonEmptyStateViewBinding;
import com.galnorix.vmp.feature.lyrics.ui.R;

public final class FragmentBottomSheetLyricsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final NestedScrollView lyricsScroll;

  @NonNull
  public final TextView lyricsText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * This is a binding object rather than a view; its root is the view found under R.id.emptyState.
   */
  @NonNull
  public final CommonEmptyStateViewBinding emptyState;

  @NonNull
  public final PlaceholderLyricsTextBinding placeholder;

  public FragmentBottomSheetLyricsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImage, @NonNull NestedScrollView lyricsScroll,
      @NonNull TextView lyricsText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull CommonEmptyStateViewBinding emptyState,
      @NonNull PlaceholderLyricsTextBinding placeholder) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.lyricsScroll = lyricsScroll;
    this.lyricsText = lyricsText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyState = emptyState;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. When attachToParent is true
    // the view is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_lyrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetLyricsBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      // Lookups run in field order. With coverImage missing, the break happens here, id stays
      // R.id.coverImage, and none of the later views are looked up.
      id = R.id.coverImage;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.lyricsScroll;
      NestedScrollView lyricsScroll = ViewBindings.findChildViewById(rootView, id);
      if (lyricsScroll == null) {
        break missingId;
      }

      id = R.id.lyricsText;
      TextView lyricsText = ViewBindings.findChildViewById(rootView, id);
      if (lyricsText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.emptyState;
      // This is found as a plain View and only then wrapped by its binding class. A missing view
      // is therefore reported here under R.id.emptyState, before CommonEmptyStateViewBinding.bind
      // is called.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      CommonEmptyStateViewBinding bindingEmptyState = CommonEmptyStateViewBinding.bind(emptyState);

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      // PlaceholderLyricsTextBinding.bind casts this view to LinearLayoutCompat, so the view
      // carrying R.id.placeholder must be one, or a ClassCastException is thrown.
      PlaceholderLyricsTextBinding bindingPlaceholder = PlaceholderLyricsTextBinding.bind(placeholder);

      return new FragmentBottomSheetLyricsBinding((ConstraintLayout) rootView, coverImage,
          lyricsScroll, lyricsText, titleText, subtitleText, bindingEmptyState, bindingPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
