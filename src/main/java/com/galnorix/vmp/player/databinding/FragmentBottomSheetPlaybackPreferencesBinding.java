/*
 * Wraps the root FrameLayout of the playback preferences bottom-sheet layout. It exposes the
 * included list screen as a nested CommonListScreenBinding rather than as a plain view. bind finds
 * the included layout's root by id, then hands it to CommonListScreenBinding.bind to resolve its
 * own children.
 */
package com.galnorix.vmp.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.databinding.CommonListScreenBinding;
import com.galnorix.vmp.player.R;

public final class FragmentBottomSheetPlaybackPreferencesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CommonListScreenBinding listScreen;

  public FragmentBottomSheetPlaybackPreferencesBinding(@NonNull FrameLayout rootView,
      @NonNull CommonListScreenBinding listScreen) {
    this.rootView = rootView;
    this.listScreen = listScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetPlaybackPreferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation, so true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_playback_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetPlaybackPreferencesBinding bind(@NonNull View rootView) {
    int id = R.id.list_screen;
    // Kept as a plain View: only the nested binding below needs its concrete type, and a missing
    // include fails immediately with its resource name in the message.
    View listScreen = ViewBindings.findChildViewById(rootView, id);
    if (listScreen == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Any lookup or failure for the list screen's inner views happens inside this nested bind,
    // after the include itself was found.
    CommonListScreenBinding binding_listScreen = CommonListScreenBinding.bind(listScreen);
    return new FragmentBottomSheetPlaybackPreferencesBinding((FrameLayout) rootView, binding_listScreen);
  }
}
