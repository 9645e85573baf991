/*
 * Gives typed access to a snippet block card whose root is a MaterialCardView. The card holds two
 * icons, a cover image, a ViewPager2, a divider, a multi-segment progress bar, title and subtitle
 * text, and an overlay view. inflate creates the item layout and passes its root to bind, which
 * resolves these nine children by id in order. A missing child raises an exception naming its id,
 * so a returned instance never holds a null field.
 */
package com.galnorix.vmp.vk.snippets.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.genius.multiprogressbar.MultiProgressBar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.vk.snippets.ui.R;

public final class ItemSnippetBlockBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View divider;

  @NonNull
  public final MultiProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View overlay;

  public ItemSnippetBlockBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView iconStart, @NonNull AppCompatImageView iconEnd,
      @NonNull ShapeableImageView cover, @NonNull ViewPager2 viewPager, @NonNull View divider,
      @NonNull MultiProgressBar progressBar, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull View overlay) {
    this.rootView = rootView;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.cover = cover;
    this.viewPager = viewPager;
    this.divider = divider;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step calls addView on
   * it. Otherwise the parent only supplies layout parameters to the inflater.
   */
  @NonNull
  public static ItemSnippetBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_snippet_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnippetBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with i set to the id of the first missing view.
    int i = R.id.block_icon_start;
    // Each id is stored in i before its lookup so the throw can name it. For example, if both
    // icons and the cover resolve but view_pager does not, the message names view_pager and the
    // five later ids are never checked.
    missingId: {
      AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, i);
      if (iconStart == null) {
        break missingId;
      }

      i = R.id.block_icon_end;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, i);
      if (iconEnd == null) {
        break missingId;
      }

      i = R.id.block_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, i);
      if (cover == null) {
        break missingId;
      }

      i = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, i);
      if (viewPager == null) {
        break missingId;
      }

      i = R.id.divider;
      // divider and overlay are typed as plain View, so the layout may use any view class for
      // them.
      View divider = ViewBindings.findChildViewById(rootView, i);
      if (divider == null) {
        break missingId;
      }

      i = R.id.multi_progress_bar;
      MultiProgressBar progressBar = ViewBindings.findChildViewById(rootView, i);
      if (progressBar == null) {
        break missingId;
      }

      i = R.id.block_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, i);
      if (titleText == null) {
        break missingId;
      }

      i = R.id.block_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, i);
      if (subtitleText == null) {
        break missingId;
      }

      i = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, i);
      if (overlay == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; otherwise the cast throws ClassCastException, after
      // all nine lookups have passed.
      return new ItemSnippetBlockBinding((MaterialCardView) rootView, iconStart, iconEnd, cover,
          viewPager, divider, progressBar, titleText, subtitleText, overlay);
    }
    // Reached only through a break, with i still holding the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }
}
