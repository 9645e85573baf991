/*
 * Holds typed references to the player screen layout. It has a ConstraintLayout root with texts,
 * images, cover cards, a seek bar, ConstraintLayout helpers (a Group and two Guidelines), and two
 * nested layouts bound by their own binding classes. There is no inflate method, so callers bind a
 * view tree they have already inflated. bind looks up each child in a fixed order, stops at the
 * first required one missing, and throws with its resource name. seekBarContainer is the only
 * lookup allowed to fail, and it leaves its field null.
 */
package com.galnorix.vmp.feature.main.player.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.feature.main.player.ui.R;

public final class FragmentPlayerMainViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final MaterialCardView coverCard;

  @NonNull
  public final MaterialCardView coverPreviewCard;

  /**
   * The Group and the two Guidelines are ConstraintLayout helper widgets. Yet bind treats them
   * like any other required child, so each must carry its id in the layout.
   */
  @NonNull
  public final Group infoGroup;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ShapeableImageView coverPreviewImage;

  /**
   * The seek bar is required even though seekBarContainer is optional, so binding succeeds for a
   * layout that has the bar but no container.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * This is the only nullable field. It is null whenever the inflated layout has no
   * R.id.seekBarContainer, so every use must check it first.
   */
  @Nullable
  public final RelativeLayout seekBarContainer;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView qualityText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * These are binding objects for nested layouts rather than views; each wraps the view found
   * under R.id.playerControl or R.id.playerFeatures.
   */
  @NonNull
  public final IncludePlayerControlBinding playerControl;

  @NonNull
  public final IncludePlayerFeaturesBinding playerFeatures;

  /**
   * Stores the given references as they are, with no checks. bind is the path that verifies every
   * reference except seekBarContainer is non-null.
   */
  public FragmentPlayerMainViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView artistText, @NonNull ImageView backgroundImage,
      @NonNull AppCompatImageView closeButton, @NonNull ImageView moreButton,
      @NonNull MaterialCardView coverCard, @NonNull MaterialCardView coverPreviewCard,
      @NonNull Group infoGroup, @NonNull Guideline guidelineTop, @NonNull Guideline guidelineBottom,
      @NonNull ImageView likeButton, @NonNull ShapeableImageView coverImage,
      @NonNull ShapeableImageView coverPreviewImage, @NonNull AppCompatSeekBar seekBar,
      @Nullable RelativeLayout seekBarContainer, @NonNull TextView currentTimeText,
      @NonNull TextView durationText, @NonNull TextView titleText, @NonNull TextView qualityText,
      @NonNull TextView sourceText, @NonNull TextView subtitleText, @NonNull TextView positionText,
      @NonNull LinearLayout titleContainer, @NonNull IncludePlayerControlBinding playerControl,
      @NonNull IncludePlayerFeaturesBinding playerFeatures) {
    this.rootView = rootView;
    this.artistText = artistText;
    this.backgroundImage = backgroundImage;
    this.closeButton = closeButton;
    this.moreButton = moreButton;
    this.coverCard = coverCard;
    this.coverPreviewCard = coverPreviewCard;
    this.infoGroup = infoGroup;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.likeButton = likeButton;
    this.coverImage = coverImage;
    this.coverPreviewImage = coverPreviewImage;
    this.seekBar = seekBar;
    this.seekBarContainer = seekBarContainer;
    this.currentTimeText = currentTimeText;
    this.durationText = durationText;
    this.titleText = titleText;
    this.qualityText = qualityText;
    this.sourceText = sourceText;
    this.subtitleText = subtitleText;
    this.positionText = positionText;
    this.titleContainer = titleContainer;
    this.playerControl = playerControl;
    this.playerFeatures = playerFeatures;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast on return. A different root type passes
   * all lookups and then throws ClassCastException.
   */
  @NonNull
  public static FragmentPlayerMainViewBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      // The first null lookup ends the block. For example, with both closeButton and likeButton
      // missing, id still holds R.id.closeButton at the break, and the message names closeButton.
      id = R.id.artistText;
      TextView artistText = ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.coverCard;
      MaterialCardView coverCard = ViewBindings.findChildViewById(rootView, id);
      if (coverCard == null) {
        break missingId;
      }

      id = R.id.coverPreviewCard;
      MaterialCardView coverPreviewCard = ViewBindings.findChildViewById(rootView, id);
      if (coverPreviewCard == null) {
        break missingId;
      }

      id = R.id.infoGroup;
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.likeButton;
      ImageView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.coverPreviewImage;
      ShapeableImageView coverPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (coverPreviewImage == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout, so it is not checked.
      RelativeLayout seekBarContainer = ViewBindings.findChildViewById(rootView, R.id.seekBarContainer);

      // id is still R.id.seekBar here because the optional lookup bypasses it. Reassigning before
      // each lookup keeps the error message accurate, and a null seekBarContainer never reaches
      // the error path.
      id = R.id.currentTimeText;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.qualityText;
      TextView qualityText = ViewBindings.findChildViewById(rootView, id);
      if (qualityText == null) {
        break missingId;
      }

      id = R.id.sourceText;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.positionText;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.playerControl;
      // This is checked as a plain View, so a missing view is reported as R.id.playerControl
      // before IncludePlayerControlBinding.bind ever sees it.
      View playerControl = ViewBindings.findChildViewById(rootView, id);
      if (playerControl == null) {
        break missingId;
      }
      // The found view is handed to its own binding class, so whatever that bind requires of the
      // view applies here too. The resulting object is stored in playerControl.
      IncludePlayerControlBinding bindingPlayerControl = IncludePlayerControlBinding.bind(playerControl);

      id = R.id.playerFeatures;
      View playerFeatures = ViewBindings.findChildViewById(rootView, id);
      if (playerFeatures == null) {
        break missingId;
      }
      // The features view follows the same pattern. It is the last lookup, so reaching the return
      // below means every required view was found.
      IncludePlayerFeaturesBinding bindingPlayerFeatures = IncludePlayerFeaturesBinding.bind(playerFeatures);

      // Arguments follow the constructor's parameter order, and seekBarContainer passes through
      // even when null.
      return new FragmentPlayerMainViewBinding((ConstraintLayout) rootView, artistText,
          backgroundImage, closeButton, moreButton, coverCard, coverPreviewCard, infoGroup,
          guidelineTop, guidelineBottom, likeButton, coverImage, coverPreviewImage, seekBar,
          seekBarContainer, currentTimeText, durationText, titleText, qualityText, sourceText,
          subtitleText, positionText, titleContainer, bindingPlayerControl, bindingPlayerFeatures);
    }
    // This is reached only through a break. getResourceName turns the last assigned id into a
    // package:type/entry string for the message, which is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
