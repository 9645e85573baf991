/*
 * Holds the views of a native ad's content block in one immutable object. Its bind finds ten
 * required children of a LinearLayoutCompat root in a fixed order and passes them all to the
 * constructor. Instances come from bind, which the parent ad binding calls on its content child.
 * Callers then read the button, images, media view and text labels straight from the fields.
 */
package com.galnorix.vmp.feature.monetization.ads.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.feature.monetization.ads.R;
import com.yandex.mobile.ads.nativeads.MediaView;

public final class YandexNativeAdViewContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ShapeableImageView image;

  /**
   * adIcon is an AppCompatImageView found under ad_icon; it is a separate view from icon, which is
   * a ShapeableImageView found under icon.
   */
  @NonNull
  public final AppCompatImageView adIcon;

  /**
   * mediaView is the ad library's MediaView, found under media_view like every other child here.
   */
  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final AppCompatTextView body;

  @NonNull
  public final AppCompatTextView domain;

  @NonNull
  public final AppCompatTextView ageLabel;

  @NonNull
  public final AppCompatTextView sponsoredLabel;

  public YandexNativeAdViewContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton button, @NonNull ShapeableImageView icon,
      @NonNull AppCompatTextView title, @NonNull ShapeableImageView image,
      @NonNull AppCompatImageView adIcon, @NonNull MediaView mediaView,
      @NonNull AppCompatTextView body, @NonNull AppCompatTextView domain,
      @NonNull AppCompatTextView ageLabel, @NonNull AppCompatTextView sponsoredLabel) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.title = title;
    this.image = image;
    this.adIcon = adIcon;
    this.mediaView = mediaView;
    this.body = body;
    this.domain = domain;
    this.ageLabel = ageLabel;
    this.sponsoredLabel = sponsoredLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static YandexNativeAdViewContentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps to the shared throw below, and id is reassigned before every lookup
    // so the message names the first absent view. The order is button, icon, title, image,
    // ad_icon, media_view, body, domain, age_label, sponsored_label: if domain (eighth) and
    // age_label (ninth) are both gone, domain is reported.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      AppCompatImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.body;
      AppCompatTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.domain;
      AppCompatTextView domain = ViewBindings.findChildViewById(rootView, id);
      if (domain == null) {
        break missingId;
      }

      id = R.id.age_label;
      AppCompatTextView ageLabel = ViewBindings.findChildViewById(rootView, id);
      if (ageLabel == null) {
        break missingId;
      }

      id = R.id.sponsored_label;
      AppCompatTextView sponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLabel == null) {
        break missingId;
      }

      // Reaching this line means all ten views were found. The root is then cast to
      // LinearLayoutCompat, which throws ClassCastException for any other root type.
      return new YandexNativeAdViewContentBinding((LinearLayoutCompat) rootView, button, icon, title,
          image, adIcon, mediaView, body, domain, ageLabel, sponsoredLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
