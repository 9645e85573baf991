/*
 * Binds the playlist details screen, a CoordinatorLayout with an app bar header, a track list, a
 * search view and several included sub-layouts. inflate builds fragment_playlist_details and
 * passes its root to bind. bind resolves twenty-nine ids in a fixed order, wraps each include in
 * its own binding, and hands everything to the constructor in one call. The first id it cannot
 * find stops the sequence and its resource name is thrown, so no partly filled binding is
 * returned. Field names and ids differ for many fields, so each field comment below gives the id
 * it holds.
 */
package com.galnorix.vmp.vk.playlist.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.common.ui.components.SearchView;
import com.galnorix.vmp.common.ui.components.databinding.CommonEmptyStateViewBinding;
import com.galnorix.vmp.common.ui.databinding.ToolbarTransparentBinding;
import com.galnorix.vmp.vk.playlist.ui.R;

public final class FragmentPlaylistDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Holds app_bar. It is the first lookup, so it is reported first when absent.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds the button with id button_play.
   */
  @NonNull
  public final MaterialButton addButton;

  /**
   * Holds the button with id button_shuffle.
   */
  @NonNull
  public final MaterialButton shareButton;

  /**
   * Holds the button with id button_follow.
   */
  @NonNull
  public final MaterialButton playButton;

  /**
   * Holds the button with id button_edit.
   */
  @NonNull
  public final MaterialButton downloadButton;

  /**
   * Holds the button with id button_more.
   */
  @NonNull
  public final MaterialButton shuffleButton;

  /**
   * Holds header_container.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Holds header_group, a ConstraintLayout Group; changing its visibility changes all views it
   * references together.
   */
  @NonNull
  public final Group group;

  /**
   * Holds image_cover.
   */
  @NonNull
  public final ShapeableImageView coverImage;

  /**
   * Holds the view with id image_background.
   */
  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * infoField1, infoField2 and infoField3 are three includes of one placeholder layout, bound from
   * info_field_owner, info_field_tracks and info_field_duration in that order.
   */
  @NonNull
  public final PlaceholderPlaylistHeaderInfoFieldBinding infoField1;

  @NonNull
  public final PlaceholderPlaylistHeaderInfoFieldBinding infoField2;

  @NonNull
  public final PlaceholderPlaylistHeaderInfoFieldBinding infoField3;

  /**
   * Wraps the include with id header_buttons.
   */
  @NonNull
  public final PlaceholderPlaylistHeaderButtonsBinding headerButtons;

  /**
   * Holds the view with id header_divider.
   */
  @NonNull
  public final View separator;

  /**
   * Holds layout_content.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * This is the same object as rootView. It is filled by a cast, not a lookup, so it can never
   * trigger the missing-view error.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Holds recycler_tracks.
   */
  @NonNull
  public final RecyclerView rvPlaylist;

  /**
   * Holds text_title.
   */
  @NonNull
  public final AppCompatTextView textPlaylistTitle;

  /**
   * Holds text_subtitle.
   */
  @NonNull
  public final TextView textPlaylistSubTitle;

  /**
   * Holds text_description.
   */
  @NonNull
  public final TextView textPlaylistDescription;

  /**
   * Holds the view with id text_owner.
   */
  @NonNull
  public final TextView textPlaylistInfo;

  /**
   * Holds the view with id text_stats.
   */
  @NonNull
  public final TextView textFollowersCount;

  /**
   * Wraps the include with id toolbar in the shared transparent toolbar binding.
   */
  @NonNull
  public final ToolbarTransparentBinding toolbar;

  /**
   * Holds the view with id view_shadow.
   */
  @NonNull
  public final View spacer;

  /**
   * Wraps the include with id tracks_empty_state.
   */
  @NonNull
  public final CommonEmptyStateViewBinding emptyState;

  /**
   * viewInfoTrackCount, viewInfoDuration and viewPrimaryInfoField share ItemPlaylistDetailsInfoBinding, each over its own
   * include.
   */
  @NonNull
  public final ItemPlaylistDetailsInfoBinding viewInfoTrackCount;

  /**
   * viewInfoTrackCount is bound from info_year, and this field from info_genres.
   */
  @NonNull
  public final ItemPlaylistDetailsInfoBinding viewInfoDuration;

  /**
   * Holds search_view.
   */
  @NonNull
  public final SearchView viewPlaylistSearch;

  /**
   * Bound from info_listens. It is the last lookup, so any missing earlier id is reported before
   * it.
   */
  @NonNull
  public final ItemPlaylistDetailsInfoBinding viewPrimaryInfoField;

  /**
   * Stores each argument as given, with no checks. bind passes the same root object for both
   * rootView and coordinator.
   */
  public FragmentPlaylistDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton addButton,
      @NonNull MaterialButton shareButton, @NonNull MaterialButton playButton,
      @NonNull MaterialButton downloadButton, @NonNull MaterialButton shuffleButton,
      @NonNull ConstraintLayout headerLayout, @NonNull Group group,
      @NonNull ShapeableImageView coverImage, @NonNull AppCompatImageView iconImage,
      @NonNull PlaceholderPlaylistHeaderInfoFieldBinding infoField1,
      @NonNull PlaceholderPlaylistHeaderInfoFieldBinding infoField2,
      @NonNull PlaceholderPlaylistHeaderInfoFieldBinding infoField3,
      @NonNull PlaceholderPlaylistHeaderButtonsBinding headerButtons, @NonNull View separator,
      @NonNull LinearLayout contentLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView rvPlaylist, @NonNull AppCompatTextView textPlaylistTitle,
      @NonNull TextView textPlaylistSubTitle, @NonNull TextView textPlaylistDescription,
      @NonNull TextView textPlaylistInfo, @NonNull TextView textFollowersCount,
      @NonNull ToolbarTransparentBinding toolbar, @NonNull View spacer,
      @NonNull CommonEmptyStateViewBinding emptyState,
      @NonNull ItemPlaylistDetailsInfoBinding viewInfoTrackCount,
      @NonNull ItemPlaylistDetailsInfoBinding viewInfoDuration, @NonNull SearchView viewPlaylistSearch,
      @NonNull ItemPlaylistDetailsInfoBinding viewPrimaryInfoField) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.addButton = addButton;
    this.shareButton = shareButton;
    this.playButton = playButton;
    this.downloadButton = downloadButton;
    this.shuffleButton = shuffleButton;
    this.headerLayout = headerLayout;
    this.group = group;
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.infoField1 = infoField1;
    this.infoField2 = infoField2;
    this.infoField3 = infoField3;
    this.headerButtons = headerButtons;
    this.separator = separator;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.rvPlaylist = rvPlaylist;
    this.textPlaylistTitle = textPlaylistTitle;
    this.textPlaylistSubTitle = textPlaylistSubTitle;
    this.textPlaylistDescription = textPlaylistDescription;
    this.textPlaylistInfo = textPlaylistInfo;
    this.textFollowersCount = textFollowersCount;
    this.toolbar = toolbar;
    this.spacer = spacer;
    this.emptyState = emptyState;
    this.viewInfoTrackCount = viewInfoTrackCount;
    this.viewInfoDuration = viewInfoDuration;
    this.viewPlaylistSearch = viewPlaylistSearch;
    this.viewPrimaryInfoField = viewPrimaryInfoField;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the new root; with true, the parent would come back and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_playlist_details, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups stop at the first miss: if button_shuffle and text_title are both absent, only
    // button_shuffle is named.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_play;
      // The generic lookup casts to the declared type, so a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.button_shuffle;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.button_follow;
      MaterialButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.button_edit;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.button_more;
      MaterialButton shuffleButton = ViewBindings.findChildViewById(rootView, id);
      if (shuffleButton == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.image_background;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.info_field_owner;
      View infoField1 = ViewBindings.findChildViewById(rootView, id);
      if (infoField1 == null) {
        break missingId;
      }
      // Each of the three info-field includes gets its own binding instance, even though they
      // share one class, so each wraps its own subtree.
      PlaceholderPlaylistHeaderInfoFieldBinding binding_infoField1 = PlaceholderPlaylistHeaderInfoFieldBinding.bind(infoField1);

      id = R.id.info_field_tracks;
      View infoField2 = ViewBindings.findChildViewById(rootView, id);
      if (infoField2 == null) {
        break missingId;
      }
      PlaceholderPlaylistHeaderInfoFieldBinding binding_infoField2 = PlaceholderPlaylistHeaderInfoFieldBinding.bind(infoField2);

      id = R.id.info_field_duration;
      View infoField3 = ViewBindings.findChildViewById(rootView, id);
      if (infoField3 == null) {
        break missingId;
      }
      PlaceholderPlaylistHeaderInfoFieldBinding binding_infoField3 = PlaceholderPlaylistHeaderInfoFieldBinding.bind(infoField3);

      id = R.id.header_buttons;
      View headerButtons = ViewBindings.findChildViewById(rootView, id);
      if (headerButtons == null) {
        break missingId;
      }
      // The header buttons include is bound as soon as it is found, so errors inside it surface
      // before header_divider is checked.
      PlaceholderPlaylistHeaderButtonsBinding binding_headerButtons = PlaceholderPlaylistHeaderButtonsBinding.bind(headerButtons);

      id = R.id.header_divider;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Taken from the root with no lookup. A root that is not a CoordinatorLayout fails here,
      // before recycler_tracks or any later id is tried.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.recycler_tracks;
      RecyclerView rvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylist == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPlaylistTitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textPlaylistSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPlaylistSubTitle == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textPlaylistDescription = ViewBindings.findChildViewById(rootView, id);
      if (textPlaylistDescription == null) {
        break missingId;
      }

      id = R.id.text_owner;
      TextView textPlaylistInfo = ViewBindings.findChildViewById(rootView, id);
      if (textPlaylistInfo == null) {
        break missingId;
      }

      id = R.id.text_stats;
      TextView textFollowersCount = ViewBindings.findChildViewById(rootView, id);
      if (textFollowersCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped right away; its inner views are reached through toolbar,
      // not from this root.
      ToolbarTransparentBinding binding_toolbar = ToolbarTransparentBinding.bind(toolbar);

      id = R.id.view_shadow;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tracks_empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Wraps the found empty-state include in the shared empty-state binding.
      CommonEmptyStateViewBinding binding_emptyState = CommonEmptyStateViewBinding.bind(emptyState);

      id = R.id.info_year;
      View viewInfoTrackCount = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoTrackCount == null) {
        break missingId;
      }
      // The content of info_year goes into viewInfoTrackCount.
      ItemPlaylistDetailsInfoBinding binding_viewInfoTrackCount = ItemPlaylistDetailsInfoBinding.bind(viewInfoTrackCount);

      id = R.id.info_genres;
      View viewInfoDuration = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoDuration == null) {
        break missingId;
      }
      // The content of info_genres goes into viewInfoDuration.
      ItemPlaylistDetailsInfoBinding binding_viewInfoDuration = ItemPlaylistDetailsInfoBinding.bind(viewInfoDuration);

      // viewPlaylistSearch is a custom view found directly, not an include. A view of another type under
      // this id throws ClassCastException.
      id = R.id.search_view;
      SearchView viewPlaylistSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaylistSearch == null) {
        break missingId;
      }

      id = R.id.info_listens;
      View viewPrimaryInfoField = ViewBindings.findChildViewById(rootView, id);
      if (viewPrimaryInfoField == null) {
        break missingId;
      }
      // The content of info_listens goes into viewPrimaryInfoField.
      ItemPlaylistDetailsInfoBinding binding_viewPrimaryInfoField = ItemPlaylistDetailsInfoBinding.bind(viewPrimaryInfoField);

      // The arguments follow the constructor's parameter order exactly. Here the cast rootView and
      // coordinator are one object.
      return new FragmentPlaylistDetailsBinding((CoordinatorLayout) rootView, appBarLayout, addButton,
          shareButton, playButton, downloadButton, shuffleButton, headerLayout, group,
          coverImage, iconImage, binding_infoField1, binding_infoField2,
          binding_infoField3, binding_headerButtons, separator, contentLayout,
          coordinator, rvPlaylist, textPlaylistTitle, textPlaylistSubTitle, textPlaylistDescription, textPlaylistInfo,
          textFollowersCount, binding_toolbar, spacer, binding_emptyState, binding_viewInfoTrackCount,
          binding_viewInfoDuration, viewPlaylistSearch, binding_viewPrimaryInfoField);
    }
    // The id kept from the last assignment is turned into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
