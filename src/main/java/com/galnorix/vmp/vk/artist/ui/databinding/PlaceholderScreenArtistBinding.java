/*
 * Binds the placeholder layout of the artist screen. bind looks up a header, an icon, a track
 * block, a divider and a playlist block under a ConstraintLayout root, and wraps the two blocks in
 * their own bindings. FragmentArtistBinding.bind calls it on its placeholderScreen child, so a
 * missing view here aborts binding of the whole artist screen with this class's
 * NullPointerException.
 */
package com.galnorix.vmp.vk.artist.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.databinding.PlaceholderItemPlaylistBlockBinding;
import com.galnorix.vmp.common.ui.databinding.PlaceholderItemTrackBlockBinding;
import com.galnorix.vmp.vk.artist.ui.R;

public final class PlaceholderScreenArtistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View placeholderHeader;

  @NonNull
  public final AppCompatImageView placeholderIcon;

  /**
   * The fields are declared in a different order from the constructor, which takes the header,
   * icon, track block, divider and then playlist block.
   */
  @NonNull
  public final PlaceholderItemPlaylistBlockBinding playlistBlock;

  @NonNull
  public final PlaceholderItemTrackBlockBinding trackBlock;

  /**
   * placeholderHeader and divider are both plain Views, so swapping them in a call compiles
   * silently and stores the wrong view in each field.
   */
  public PlaceholderScreenArtistBinding(@NonNull ConstraintLayout rootView,
      @NonNull View placeholderHeader, @NonNull AppCompatImageView placeholderIcon,
      @NonNull PlaceholderItemTrackBlockBinding trackBlock, @NonNull View divider,
      @NonNull PlaceholderItemPlaylistBlockBinding playlistBlock) {
    this.rootView = rootView;
    this.divider = divider;
    this.placeholderHeader = placeholderHeader;
    this.placeholderIcon = placeholderIcon;
    this.playlistBlock = playlistBlock;
    this.trackBlock = trackBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderScreenArtistBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block with its id for the error below.
    missingId: {
      // The lookup order decides which id is reported when several are missing. The header is
      // checked first and the playlist block last, so with both missing only placeholderHeader is
      // named.
      id = R.id.placeholderHeader;
      View placeholderHeader = ViewBindings.findChildViewById(rootView, id);
      if (placeholderHeader == null) {
        break missingId;
      }

      id = R.id.placeholderIcon;
      AppCompatImageView placeholderIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeholderIcon == null) {
        break missingId;
      }

      id = R.id.trackBlock;
      View trackBlock = ViewBindings.findChildViewById(rootView, id);
      if (trackBlock == null) {
        break missingId;
      }
      PlaceholderItemTrackBlockBinding binding_trackBlock = PlaceholderItemTrackBlockBinding.bind(trackBlock);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.playlistBlock;
      View playlistBlock = ViewBindings.findChildViewById(rootView, id);
      if (playlistBlock == null) {
        break missingId;
      }
      PlaceholderItemPlaylistBlockBinding binding_playlistBlock = PlaceholderItemPlaylistBlockBinding.bind(playlistBlock);

      // The unchecked cast throws ClassCastException for a root that is not a ConstraintLayout,
      // and it runs only after all five children were found.
      return new PlaceholderScreenArtistBinding((ConstraintLayout) rootView, placeholderHeader,
          placeholderIcon, binding_trackBlock, divider, binding_playlistBlock);
    }
    // id still holds the value assigned just before the lookup that returned null, because every
    // check leaves the block right after its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
