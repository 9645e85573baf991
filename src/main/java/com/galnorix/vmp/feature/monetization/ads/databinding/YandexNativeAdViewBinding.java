/*
 * Binds the native ad layout, whose root is itself the ad view. bind casts that root, finds one
 * required child with id content and hands it to the content binding, so one call wires both
 * levels.
 */
package com.galnorix.vmp.feature.monetization.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.feature.monetization.ads.R;
import com.yandex.mobile.ads.nativeads.NativeAdView;

public final class YandexNativeAdViewBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  /**
   * Refers to the same object as rootView, because bind passes the one cast root for both
   * arguments.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final YandexNativeAdViewContentBinding content;

  public YandexNativeAdViewBinding(@NonNull NativeAdView rootView,
      @NonNull NativeAdView nativeAdView, @NonNull YandexNativeAdViewContentBinding content) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.content = content;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static YandexNativeAdViewBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a NativeAdView fails with
    // ClassCastException rather than the missing-view exception.
    NativeAdView nativeAdView = (NativeAdView) rootView;

    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      YandexNativeAdViewContentBinding binding_content = YandexNativeAdViewContentBinding.bind(content);

      return new YandexNativeAdViewBinding((NativeAdView) rootView, nativeAdView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static YandexNativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is marked non-null here, unlike the other inflate methods in this document. Inflating
    // with false lets bind receive the layout root, and addView follows only when attachToParent
    // asks for it.
    View root = inflater.inflate(R.layout.yandex_native_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
