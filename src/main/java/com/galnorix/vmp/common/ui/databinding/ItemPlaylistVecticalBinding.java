/*
 * Binds the vertical playlist item layout, R.layout.item_playlist_vectical, to typed fields.
 * inflate builds the tree without attaching it, adds the root to the parent only when asked, and
 * passes it to bind. bind resolves seven child views by id in order and returns a holder only when
 * every one is found; otherwise it throws with the first absent id. getRoot returns the
 * RelativeLayout root.
 */
package com.galnorix.vmp.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.common.ui.R;

public final class ItemPlaylistVecticalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView count;

  public ItemPlaylistVecticalBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView image, @NonNull ShapeableImageView cover,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView duration,
      @NonNull TextView count) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.cover = cover;
    this.title = title;
    this.subtitle = subtitle;
    this.duration = duration;
    this.count = count;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistVecticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root and uses parent only for layout
    // parameters, which is the view bind expects to receive.
    View root = inflater.inflate(R.layout.item_playlist_vectical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistVecticalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // The title field is read from the view with id titleText, not title, so the field name and
      // the layout id differ here; renaming either side must keep this lookup in step.
      id = R.id.titleText;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException at this point.
      return new ItemPlaylistVecticalBinding((RelativeLayout) rootView, container, image, cover,
          title, subtitle, duration, count);
    }
    // This is reached only through a break, so id holds the first missing view's id, which is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
