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

/**
 * Binds fragment_playlist_details. All 31 fields are required. bind fills every one or throws at
 * the first view it cannot find, so it never constructs an instance with a null field.
 */
public final class FragmentPlaylistDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton buttonPlay;

  @NonNull
  public final MaterialButton buttonShuffle;

  @NonNull
  public final MaterialButton buttonFollow;

  @NonNull
  public final MaterialButton buttonEdit;

  @NonNull
  public final MaterialButton buttonMore;

  @NonNull
  public final ConstraintLayout headerContainer;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view. It changes visibility for all
   * the views it references together.
   */
  @NonNull
  public final Group headerGroup;

  @NonNull
  public final ShapeableImageView imageCover;

  @NonNull
  public final AppCompatImageView imageBackground;

  /**
   * The three info fields share one binding class. Each wraps a different included view, so they
   * are separate instances.
   */
  @NonNull
  public final PlaceholderPlaylistHeaderInfoFieldBinding infoFieldOwner;

  @NonNull
  public final PlaceholderPlaylistHeaderInfoFieldBinding infoFieldTracks;

  @NonNull
  public final PlaceholderPlaylistHeaderInfoFieldBinding infoFieldDuration;

  @NonNull
  public final PlaceholderPlaylistHeaderButtonsBinding headerButtons;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Same object as rootView. bind takes it from the root by cast, not by lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView recyclerTracks;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textOwner;

  @NonNull
  public final TextView textStats;

  @NonNull
  public final ToolbarTransparentBinding toolbar;

  @NonNull
  public final View viewShadow;

  @NonNull
  public final CommonEmptyStateViewBinding tracksEmptyState;

  /**
   * infoYear, infoGenres and infoListens share ItemPlaylistDetailsInfoBinding, each over its own
   * include.
   */
  @NonNull
  public final ItemPlaylistDetailsInfoBinding infoYear;

  @NonNull
  public final ItemPlaylistDetailsInfoBinding infoGenres;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ItemPlaylistDetailsInfoBinding infoListens;

  /**
   * The parameter order must match the argument order in bind. Neighbours often share a type: five
   * MaterialButtons, four TextViews, three info-field and three info bindings. A swap still
   * compiles and silently binds the wrong view.
   */
  public FragmentPlaylistDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton buttonPlay,
      @NonNull MaterialButton buttonShuffle, @NonNull MaterialButton buttonFollow,
      @NonNull MaterialButton buttonEdit, @NonNull MaterialButton buttonMore,
      @NonNull ConstraintLayout headerContainer, @NonNull Group headerGroup,
      @NonNull ShapeableImageView imageCover, @NonNull AppCompatImageView imageBackground,
      @NonNull PlaceholderPlaylistHeaderInfoFieldBinding infoFieldOwner,
      @NonNull PlaceholderPlaylistHeaderInfoFieldBinding infoFieldTracks,
      @NonNull PlaceholderPlaylistHeaderInfoFieldBinding infoFieldDuration,
      @NonNull PlaceholderPlaylistHeaderButtonsBinding headerButtons, @NonNull View headerDivider,
      @NonNull LinearLayout layoutContent, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView recyclerTracks, @NonNull AppCompatTextView textTitle,
      @NonNull TextView textSubtitle, @NonNull TextView textDescription,
      @NonNull TextView textOwner, @NonNull TextView textStats,
      @NonNull ToolbarTransparentBinding toolbar, @NonNull View viewShadow,
      @NonNull CommonEmptyStateViewBinding tracksEmptyState,
      @NonNull ItemPlaylistDetailsInfoBinding infoYear,
      @NonNull ItemPlaylistDetailsInfoBinding infoGenres, @NonNull SearchView searchView,
      @NonNull ItemPlaylistDetailsInfoBinding infoListens) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonPlay = buttonPlay;
    this.buttonShuffle = buttonShuffle;
    this.buttonFollow = buttonFollow;
    this.buttonEdit = buttonEdit;
    this.buttonMore = buttonMore;
    this.headerContainer = headerContainer;
    this.headerGroup = headerGroup;
    this.imageCover = imageCover;
    this.imageBackground = imageBackground;
    this.infoFieldOwner = infoFieldOwner;
    this.infoFieldTracks = infoFieldTracks;
    this.infoFieldDuration = infoFieldDuration;
    this.headerButtons = headerButtons;
    this.headerDivider = headerDivider;
    this.layoutContent = layoutContent;
    this.coordinator = coordinator;
    this.recyclerTracks = recyclerTracks;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textDescription = textDescription;
    this.textOwner = textOwner;
    this.textStats = textStats;
    this.toolbar = toolbar;
    this.viewShadow = viewShadow;
    this.tracksEmptyState = tracksEmptyState;
    this.infoYear = infoYear;
    this.infoGenres = infoGenres;
    this.searchView = searchView;
    this.infoListens = infoListens;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. Attaching is a separate, optional step
    // below.
    View root = inflater.inflate(R.layout.fragment_playlist_details, parent, false);
    // A null parent with attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_play;
      MaterialButton buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.button_shuffle;
      MaterialButton buttonShuffle = ViewBindings.findChildViewById(rootView, id);
      if (buttonShuffle == null) {
        break missingId;
      }

      id = R.id.button_follow;
      MaterialButton buttonFollow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollow == null) {
        break missingId;
      }

      id = R.id.button_edit;
      MaterialButton buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.button_more;
      MaterialButton buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_group;
      Group headerGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ShapeableImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.image_background;
      AppCompatImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      // Each include is wrapped right after it is found, so its nested binding is created before
      // later ids here are looked up.
      id = R.id.info_field_owner;
      View infoFieldOwner = ViewBindings.findChildViewById(rootView, id);
      if (infoFieldOwner == null) {
        break missingId;
      }
      PlaceholderPlaylistHeaderInfoFieldBinding binding_infoFieldOwner = PlaceholderPlaylistHeaderInfoFieldBinding.bind(infoFieldOwner);

      id = R.id.info_field_tracks;
      View infoFieldTracks = ViewBindings.findChildViewById(rootView, id);
      if (infoFieldTracks == null) {
        break missingId;
      }
      PlaceholderPlaylistHeaderInfoFieldBinding binding_infoFieldTracks = PlaceholderPlaylistHeaderInfoFieldBinding.bind(infoFieldTracks);

      id = R.id.info_field_duration;
      View infoFieldDuration = ViewBindings.findChildViewById(rootView, id);
      if (infoFieldDuration == null) {
        break missingId;
      }
      PlaceholderPlaylistHeaderInfoFieldBinding binding_infoFieldDuration = PlaceholderPlaylistHeaderInfoFieldBinding.bind(infoFieldDuration);

      id = R.id.header_buttons;
      View headerButtons = ViewBindings.findChildViewById(rootView, id);
      if (headerButtons == null) {
        break missingId;
      }
      PlaceholderPlaylistHeaderButtonsBinding binding_headerButtons = PlaceholderPlaylistHeaderButtonsBinding.bind(headerButtons);

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The coordinator is the root itself. Because it is cast rather than looked up, it can never
      // be reported missing. A root that is not a CoordinatorLayout throws ClassCastException
      // here, before the remaining lookups run.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.recycler_tracks;
      RecyclerView recyclerTracks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTracks == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_owner;
      TextView textOwner = ViewBindings.findChildViewById(rootView, id);
      if (textOwner == null) {
        break missingId;
      }

      id = R.id.text_stats;
      TextView textStats = ViewBindings.findChildViewById(rootView, id);
      if (textStats == null) {
        break missingId;
      }

      // The toolbar is an include, bound through ToolbarTransparentBinding rather than kept as a
      // bare view.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTransparentBinding binding_toolbar = ToolbarTransparentBinding.bind(toolbar);

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      id = R.id.tracks_empty_state;
      View tracksEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tracksEmptyState == null) {
        break missingId;
      }
      CommonEmptyStateViewBinding binding_tracksEmptyState = CommonEmptyStateViewBinding.bind(tracksEmptyState);

      id = R.id.info_year;
      View infoYear = ViewBindings.findChildViewById(rootView, id);
      if (infoYear == null) {
        break missingId;
      }
      ItemPlaylistDetailsInfoBinding binding_infoYear = ItemPlaylistDetailsInfoBinding.bind(infoYear);

      id = R.id.info_genres;
      View infoGenres = ViewBindings.findChildViewById(rootView, id);
      if (infoGenres == null) {
        break missingId;
      }
      ItemPlaylistDetailsInfoBinding binding_infoGenres = ItemPlaylistDetailsInfoBinding.bind(infoGenres);

      // searchView is a custom view found directly, not an include. A view of another type under
      // this id throws ClassCastException.
      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.info_listens;
      View infoListens = ViewBindings.findChildViewById(rootView, id);
      if (infoListens == null) {
        break missingId;
      }
      ItemPlaylistDetailsInfoBinding binding_infoListens = ItemPlaylistDetailsInfoBinding.bind(infoListens);

      // coordinator and the cast root are the same object, passed in two positions.
      return new FragmentPlaylistDetailsBinding((CoordinatorLayout) rootView, appBar, buttonPlay,
          buttonShuffle, buttonFollow, buttonEdit, buttonMore, headerContainer, headerGroup,
          imageCover, imageBackground, binding_infoFieldOwner, binding_infoFieldTracks,
          binding_infoFieldDuration, binding_headerButtons, headerDivider, layoutContent,
          coordinator, recyclerTracks, textTitle, textSubtitle, textDescription, textOwner,
          textStats, binding_toolbar, viewShadow, binding_tracksEmptyState, binding_infoYear,
          binding_infoGenres, searchView, binding_infoListens);
    }
    // When several views are missing, lookup order decides which id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
