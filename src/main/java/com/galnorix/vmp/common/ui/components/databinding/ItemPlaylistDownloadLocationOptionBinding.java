/*
 * Binds a download-location option card rooted at a MaterialCardView, exposing an icon, an
 * indicator, a title and a subtitle as final fields. It has the same four-field shape as the
 * selection element binding but uses location_* ids. Callers inflate the layout themselves and
 * pass its root to bind, which returns a binding only when all four children exist.
 */
package com.galnorix.vmp.common.ui.components.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galnorix.vmp.common.ui.components.R;

public final class ItemPlaylistDownloadLocationOptionBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView locationIcon;

  @NonNull
  public final AppCompatImageView locationIndicator;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView locationSubtitle;

  public ItemPlaylistDownloadLocationOptionBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView locationIcon, @NonNull AppCompatImageView locationIndicator,
      @NonNull TextView locationTitle, @NonNull TextView locationSubtitle) {
    this.rootView = rootView;
    this.locationIcon = locationIcon;
    this.locationIndicator = locationIndicator;
    this.locationTitle = locationTitle;
    this.locationSubtitle = locationSubtitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Resolves icon, indicator, title, subtitle in that order; the first null result breaks out with
   * id still holding that lookup's id.
   */
  @NonNull
  public static ItemPlaylistDownloadLocationOptionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block routes every failed lookup to the single exception path after it.
    missingId: {
      id = R.id.location_icon;
      AppCompatImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.location_indicator;
      AppCompatImageView locationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (locationIndicator == null) {
        break missingId;
      }

      id = R.id.location_title;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.location_subtitle;
      TextView locationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (locationSubtitle == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root; another type throws ClassCastException after
      // all four children were found.
      return new ItemPlaylistDownloadLocationOptionBinding((MaterialCardView) rootView,
          locationIcon, locationIndicator, locationTitle, locationSubtitle);
    }
    // For example, a card missing location_title but having icon and indicator produces a message
    // ending with that id's resource name; the subtitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
