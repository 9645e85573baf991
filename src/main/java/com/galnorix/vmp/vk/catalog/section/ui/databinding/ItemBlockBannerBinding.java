/*
 * Binds a banner block whose FrameLayout root holds only an InfiniteViewPager. inflate creates the
 * item_block_banner layout, adds it to the parent when asked and hands it to bind. bind throws a
 * NullPointerException naming viewPager if that child is absent.
 */
package com.galnorix.vmp.vk.catalog.section.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.view_pager.InfiniteViewPager;
import com.galnorix.vmp.vk.catalog.section.ui.R;

public final class ItemBlockBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final InfiniteViewPager viewPager;

  public ItemBlockBannerBinding(@NonNull FrameLayout rootView,
      @NonNull InfiniteViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root parent's layout params without adding it.
    // Only attachToParent set to true adds it to parent.
    View root = inflater.inflate(R.layout.item_block_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockBannerBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block with its id for the error below.
    missingId: {
      id = R.id.viewPager;
      InfiniteViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException for a root that is not a FrameLayout, even
      // though the child was found.
      return new ItemBlockBannerBinding((FrameLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
