/*
 * Binds the channel details screen, a FrameLayout root holding seventeen required views. Plain
 * views such as cover, title, list and the text fields are stored directly. Six included layouts
 * (on_air, actions, history, on_air_placeholder, buttons and details_empty_state) are handed to
 * their own bindings, and those binding objects are stored instead of the views. bind checks the
 * views in the same order as the fields and throws on the first one it cannot find. inflate builds
 * the layout unattached, adds it to parent if asked, then binds it.
 */
package com.galnorix.vmp.feature.radio.integration.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.common.ui.components.databinding.CommonEmptyStateViewBinding;
import com.galnorix.vmp.feature.radio.integration.ui.R;

public final class FragmentChannelDetailsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView title;

  /**
   * emptyGroup is a ConstraintLayout Group, found by id like any other child even though it draws
   * nothing itself.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ShapeableImageView logo;

  /**
   * Holds the binding of the on_air include, not a view; the include's own views are reached
   * through this nested object.
   */
  @NonNull
  public final IncludeRadioChannelOnAirBinding onAir;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final PlaceholderChannelActionsBinding actions;

  @NonNull
  public final PlaceholderChannelHistoryBinding history;

  /**
   * A separate binding from onAir, found under on_air_placeholder and typed by its own placeholder
   * binding class.
   */
  @NonNull
  public final PlaceholderChannelOnAirBinding onAirPlaceholder;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView genre;

  @NonNull
  public final TextView frequency;

  @NonNull
  public final IncludeChannelDetailsButtonsBinding buttons;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * Found under details_empty_state, not under an id that matches the field name, so the field and
   * the layout id differ here.
   */
  @NonNull
  public final CommonEmptyStateViewBinding emptyState;

  /**
   * Stored as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View divider;

  public FragmentChannelDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageView cover,
      @NonNull TextView title, @NonNull Group emptyGroup, @NonNull ShapeableImageView logo,
      @NonNull IncludeRadioChannelOnAirBinding onAir, @NonNull RecyclerView list,
      @NonNull PlaceholderChannelActionsBinding actions,
      @NonNull PlaceholderChannelHistoryBinding history,
      @NonNull PlaceholderChannelOnAirBinding onAirPlaceholder, @NonNull TextView description,
      @NonNull TextView subtitle, @NonNull TextView genre, @NonNull TextView frequency,
      @NonNull IncludeChannelDetailsButtonsBinding buttons,
      @NonNull ConstraintLayout contentContainer, @NonNull CommonEmptyStateViewBinding emptyState,
      @NonNull View divider) {
    this.rootView = rootView;
    this.cover = cover;
    this.title = title;
    this.emptyGroup = emptyGroup;
    this.logo = logo;
    this.onAir = onAir;
    this.list = list;
    this.actions = actions;
    this.history = history;
    this.onAirPlaceholder = onAirPlaceholder;
    this.description = description;
    this.subtitle = subtitle;
    this.genre = genre;
    this.frequency = frequency;
    this.buttons = buttons;
    this.contentContainer = contentContainer;
    this.emptyState = emptyState;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gathers every failed lookup into one throw, with id holding the view that
    // failed. The order is cover, title, empty_group, logo, on_air, list and so on to divider: if
    // logo (fourth) and list (sixth) are both absent, logo is named.
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.logo;
      ShapeableImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.on_air;
      // For an include, the child is first found as a plain View and checked for null before being
      // passed to the nested bind. An absent include therefore reports its own id here rather than
      // reaching the nested binding.
      View onAir = ViewBindings.findChildViewById(rootView, id);
      if (onAir == null) {
        break missingId;
      }
      IncludeRadioChannelOnAirBinding binding_onAir = IncludeRadioChannelOnAirBinding.bind(onAir);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.actions;
      View actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }
      PlaceholderChannelActionsBinding binding_actions = PlaceholderChannelActionsBinding.bind(actions);

      id = R.id.history;
      View history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }
      PlaceholderChannelHistoryBinding binding_history = PlaceholderChannelHistoryBinding.bind(history);

      id = R.id.on_air_placeholder;
      View onAirPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (onAirPlaceholder == null) {
        break missingId;
      }
      PlaceholderChannelOnAirBinding binding_onAirPlaceholder = PlaceholderChannelOnAirBinding.bind(onAirPlaceholder);

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.genre;
      TextView genre = ViewBindings.findChildViewById(rootView, id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.frequency;
      TextView frequency = ViewBindings.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.buttons;
      View buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }
      IncludeChannelDetailsButtonsBinding binding_buttons = IncludeChannelDetailsButtonsBinding.bind(buttons);

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The id looked up is details_empty_state, and the result is kept in the field emptyState.
      id = R.id.details_empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      CommonEmptyStateViewBinding binding_emptyState = CommonEmptyStateViewBinding.bind(emptyState);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // All seventeen lookups succeeded. The root is cast to FrameLayout, which throws
      // ClassCastException if the layout's root has another type.
      return new FragmentChannelDetailsBinding((FrameLayout) rootView, cover, title, emptyGroup,
          logo, binding_onAir, list, binding_actions, binding_history, binding_onAirPlaceholder,
          description, subtitle, genre, frequency, binding_buttons, contentContainer,
          binding_emptyState, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentChannelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root that bind expects rather than parent. If
    // attachToParent is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_channel_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
