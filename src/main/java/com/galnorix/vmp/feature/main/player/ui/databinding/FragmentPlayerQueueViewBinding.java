/*
 * Holds typed references to the playback-queue layout. It has a CoordinatorLayout root, an app
 * bar, a collapsing toolbar, a header container, title and subtitle texts, close and action
 * buttons, and a RecyclerView list. bind is the only factory and expects an already inflated view.
 * It looks up every child in a fixed order, stops at the first missing one, and throws with its
 * resource name. Nothing is optional, so every field is non-null once bind returns.
 */
package com.galnorix.vmp.feature.main.player.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.galnorix.vmp.feature.main.player.ui.R;

public final class FragmentPlayerQueueViewBinding implements ViewBinding {
  /**
   * bind casts the root it receives to CoordinatorLayout, so binding a view of another type fails
   * with ClassCastException after all lookups pass.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView queueCloseButton;

  @NonNull
  public final MaterialButton queueActionButton;

  @NonNull
  public final CollapsingToolbarLayout queueCollapsingToolbar;

  @NonNull
  public final AppBarLayout queueAppBar;

  @NonNull
  public final RecyclerView queueList;

  @NonNull
  public final TextView queueTitleText;

  @NonNull
  public final TextView queueSubtitleText;

  @NonNull
  public final ConstraintLayout queueHeader;

  /**
   * Takes the references as given, without checks; bind supplies them after verifying that each is
   * non-null.
   */
  public FragmentPlayerQueueViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView queueCloseButton, @NonNull MaterialButton queueActionButton,
      @NonNull CollapsingToolbarLayout queueCollapsingToolbar, @NonNull AppBarLayout queueAppBar,
      @NonNull RecyclerView queueList, @NonNull TextView queueTitleText,
      @NonNull TextView queueSubtitleText, @NonNull ConstraintLayout queueHeader) {
    this.rootView = rootView;
    this.queueCloseButton = queueCloseButton;
    this.queueActionButton = queueActionButton;
    this.queueCollapsingToolbar = queueCollapsingToolbar;
    this.queueAppBar = queueAppBar;
    this.queueList = queueList;
    this.queueTitleText = queueTitleText;
    this.queueSubtitleText = queueSubtitleText;
    this.queueHeader = queueHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerQueueViewBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      // Lookup order decides which id an error names. With both queueCloseButton and queueList
      // missing, the break happens here with id at R.id.queueCloseButton.
      id = R.id.queueCloseButton;
      ImageView queueCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (queueCloseButton == null) {
        break missingId;
      }

      id = R.id.queueActionButton;
      MaterialButton queueActionButton = ViewBindings.findChildViewById(rootView, id);
      if (queueActionButton == null) {
        break missingId;
      }

      id = R.id.queueCollapsingToolbar;
      CollapsingToolbarLayout queueCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (queueCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.queueAppBar;
      AppBarLayout queueAppBar = ViewBindings.findChildViewById(rootView, id);
      if (queueAppBar == null) {
        break missingId;
      }

      // queueList is only found and stored. No adapter or layout manager is set here, so the
      // caller must configure the RecyclerView.
      id = R.id.queueList;
      RecyclerView queueList = ViewBindings.findChildViewById(rootView, id);
      if (queueList == null) {
        break missingId;
      }

      id = R.id.queueTitleText;
      TextView queueTitleText = ViewBindings.findChildViewById(rootView, id);
      if (queueTitleText == null) {
        break missingId;
      }

      id = R.id.queueSubtitleText;
      TextView queueSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (queueSubtitleText == null) {
        break missingId;
      }

      id = R.id.queueHeader;
      ConstraintLayout queueHeader = ViewBindings.findChildViewById(rootView, id);
      if (queueHeader == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeeded; arguments follow the constructor's
      // parameter order.
      return new FragmentPlayerQueueViewBinding((CoordinatorLayout) rootView, queueCloseButton,
          queueActionButton, queueCollapsingToolbar, queueAppBar, queueList, queueTitleText,
          queueSubtitleText, queueHeader);
    }
    // id holds the last id assigned before the break, and getResourceName renders it in
    // package:type/entry form for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
