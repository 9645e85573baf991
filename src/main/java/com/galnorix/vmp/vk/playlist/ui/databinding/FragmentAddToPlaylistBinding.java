/*
 * Wraps the add-to-playlist layout. inflate builds the view tree from fragment_add_to_playlist and
 * always passes it to bind. bind looks up four required children by id and returns a binding that
 * keeps them in final fields. The empty_state child is an include, so it is wrapped in the shared
 * empty-state binding and callers reach its inner views through emptyState. A failed lookup stops
 * binding at that point and throws, so a returned binding never holds a null view.
 */
package com.galnorix.vmp.vk.playlist.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.databinding.CommonEmptyStateViewBinding;
import com.galnorix.vmp.vk.playlist.ui.R;

public final class FragmentAddToPlaylistBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CommonEmptyStateViewBinding emptyState;

  @NonNull
  public final LinearLayout placeholderAddToPlaylist;

  @NonNull
  public final RecyclerView playlistListToAdd;

  @NonNull
  public final TextView textTracksForPlaylistInfo;

  public FragmentAddToPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonEmptyStateViewBinding emptyState, @NonNull LinearLayout placeholderAddToPlaylist,
      @NonNull RecyclerView playlistListToAdd, @NonNull TextView textTracksForPlaylistInfo) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.placeholderAddToPlaylist = placeholderAddToPlaylist;
    this.playlistListToAdd = playlistListToAdd;
    this.textTracksForPlaylistInfo = textTracksForPlaylistInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root rather than the parent, so bind searches
    // the right tree; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_add_to_playlist, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddToPlaylistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in layout order and stop at the first miss, so a layout lacking both
    // layout_playlists and text_header reports only layout_playlists.
    missingId: {
      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The nested bind runs only after the include is found, and it can still throw for views
      // missing inside that include.
      CommonEmptyStateViewBinding binding_emptyState = CommonEmptyStateViewBinding.bind(emptyState);

      id = R.id.layout_playlists;
      // placeholderAddToPlaylist holds the view with id layout_playlists.
      LinearLayout placeholderAddToPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (placeholderAddToPlaylist == null) {
        break missingId;
      }

      id = R.id.recycler_playlists;
      RecyclerView playlistListToAdd = ViewBindings.findChildViewById(rootView, id);
      if (playlistListToAdd == null) {
        break missingId;
      }

      id = R.id.text_header;
      // textTracksForPlaylistInfo holds the view with id text_header.
      TextView textTracksForPlaylistInfo = ViewBindings.findChildViewById(rootView, id);
      if (textTracksForPlaylistInfo == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; any other root type throws ClassCastException
      // here rather than the missing-view error.
      return new FragmentAddToPlaylistBinding((RelativeLayout) rootView, binding_emptyState,
          placeholderAddToPlaylist, playlistListToAdd, textTracksForPlaylistInfo);
    }
    // getResourceName turns the id left by the last assignment into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
