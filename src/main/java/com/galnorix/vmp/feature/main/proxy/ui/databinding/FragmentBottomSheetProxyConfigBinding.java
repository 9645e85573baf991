/*
 * Inflates the proxy configuration layout, or binds onto an already-inflated copy of it, and
 * exposes its ConstraintLayout root, a RecyclerView and two text views as final fields. inflate
 * always inflates detached and then, if asked, adds the root to the parent before handing it to
 * bind. bind looks up the three proxy_config_* ids in order and builds the object only if all of
 * them are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.galnorix.vmp.feature.main.proxy.ui.databinding;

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

import com.galnorix.vmp.feature.main.proxy.ui.R;

@SuppressWarnings("all")
public final class FragmentBottomSheetProxyConfigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * Stores the views as given, without checks; bind is the route that guarantees each one was
   * found.
   */
  public FragmentBottomSheetProxyConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetProxyConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_proxy_config, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    // Because the root is added before bind runs, a layout missing a child still ends up attached
    // when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetProxyConfigBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.proxy_config_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.proxy_config_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.proxy_config_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentBottomSheetProxyConfigBinding((ConstraintLayout) rootView, recycler, textFirst,
          textSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
