/*
 * Binds a generated-playlists block: a RecyclerView of playlists and a title text view under a
 * LinearLayoutCompat root. inflate creates item_block_generated_playlists, adds it to the parent
 * when asked and passes it to bind. bind checks both children in order and throws a
 * NullPointerException naming the first missing id.
 */
package com.galnorix.vmp.vk.catalog.section.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.vk.catalog.section.ui.R;

public final class ItemBlockGeneratedPlaylistsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView playlistList;

  @NonNull
  public final TextView primaryText;

  public ItemBlockGeneratedPlaylistsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView playlistList, @NonNull TextView primaryText) {
    this.rootView = rootView;
    this.playlistList = playlistList;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockGeneratedPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false sizes the root from parent without attaching it.
    // attachToParent alone decides the later addView.
    View root = inflater.inflate(R.layout.item_block_generated_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockGeneratedPlaylistsBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block with its id for the error below.
    missingId: {
      id = R.id.playlistList;
      RecyclerView playlistList = ViewBindings.findChildViewById(rootView, id);
      if (playlistList == null) {
        break missingId;
      }

      // Found under playlistsPrimaryText, so a missing title is reported under that name rather
      // than primaryText.
      id = R.id.playlistsPrimaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat. Any other root type throws
      // ClassCastException after both children were found.
      return new ItemBlockGeneratedPlaylistsBinding((LinearLayoutCompat) rootView, playlistList,
          primaryText);
    }
    // If both children are missing, the list is checked first, so id holds R.id.playlistList and
    // only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
