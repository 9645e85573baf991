/*
 * Same count-based horizontal arrangement as IconAdsLayoutStyle1, but the default blur is painted
 * once on the host's background view rather than on the container. The host view is marked with a
 * TRUE tag so later builds skip repainting it. Container padding is zero vertically in every
 * branch, the gap between two items is 31dp, and the single item is padded 20dp on each side.
 * buildViews and createStyle are final here, so subclasses such as IconAdsLayoutStyle2Final only
 * inherit them. createStyle uses BlurStyle's longer constructor, with an inset Rect and a flag
 * array, instead of the radius-only form.
 */
package sg.bigo.ads.iconads;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Space;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.List;

import sg.bigo.ads.R;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.common.utils.DisplayUtils;
import sg.bigo.ads.common.utils.ResourceUtils;

/**
 * 按广告数量横向排列：1个使用cta_des布局，2个使用cta布局，3个及以上使用icon布局，最多4个
 */
public class IconAdsLayoutStyle2 extends IconAdsLayout {

    @Override
    public final @Nullable
    List<View> buildViews(@NonNull IconAdsHost style) {
        List<View> views;
        // The TRUE tag records that the background was already applied, so a second bindAds on the
        // same host skips it; setting it replaces any tag the view held before.
        if (!Objects.equals(style.backgroundView.getTag(), Boolean.TRUE)) {
            // A drawable background zeroes this view's padding; the container itself gets no
            // background from this method.
            applyDefaultBackground(style.backgroundView);
            style.backgroundView.setTag(true);
        }
        container.setOrientation(LinearLayout.HORIZONTAL);
        switch (ads.size()) {
            // Two ads: equal-weight CTA items around a 31dp gap, with the same 60dp value used as
            // the height.
            case 2: {
                final View view1 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_cta_style2, container, false);
                final View view2 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_cta_style2, container, false);
                views = new ArrayList<>();
                views.add(view1);
                views.add(view2);
                // Only horizontal padding of 20dp; the vertical padding is zero here and in every
                // other branch.
                setContainerPadding(20, 0, 20, 0);
                int width = DisplayUtils.dpToPx(context, 60);
                container.addView(view1, new LayoutParams(0, width, 1f));
                container.addView(new Space(context), new LayoutParams(DisplayUtils.dpToPx(context, 31), width));
                container.addView(view2, new LayoutParams(0, width, 1f));
                break;
            }
            // Three ads: 72dp items keep their content height between four equal-weight spacers,
            // and the container has no padding.
            case 3: {
                final View view1 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_style, container, false);
                final View view2 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_style, container, false);
                final View view3 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_style, container, false);
                views = new ArrayList<>();
                views.add(view1);
                views.add(view2);
                views.add(view3);
                setContainerPadding(0, 0, 0, 0);
                int width = DisplayUtils.dpToPx(context, 72);
                container.addView(new Space(context), new LayoutParams(0, 60, 1f));
                container.addView(view1, new LayoutParams(width, -2));
                container.addView(new Space(context), new LayoutParams(0, 60, 1f));
                container.addView(view2, new LayoutParams(width, -2));
                container.addView(new Space(context), new LayoutParams(0, 60, 1f));
                container.addView(view3, new LayoutParams(width, -2));
                container.addView(new Space(context), new LayoutParams(0, 60, 1f));
                break;
            }
            // Four ads: the same pattern with five spacers.
            case 4: {
                final View view1 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_style, container, false);
                final View view2 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_style, container, false);
                final View view3 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_style, container, false);
                final View view4 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_style, container, false);
                views = new ArrayList<>();
                views.add(view1);
                views.add(view2);
                views.add(view3);
                views.add(view4);
                setContainerPadding(0, 0, 0, 0);
                int width = DisplayUtils.dpToPx(context, 72);
                container.addView(new Space(context), new LayoutParams(0, 60, 1f));
                container.addView(view1, new LayoutParams(width, -2));
                container.addView(new Space(context), new LayoutParams(0, 60, 1f));
                container.addView(view2, new LayoutParams(width, -2));
                container.addView(new Space(context), new LayoutParams(0, 60, 1f));
                container.addView(view3, new LayoutParams(width, -2));
                container.addView(new Space(context), new LayoutParams(0, 60, 1f));
                container.addView(view4, new LayoutParams(width, -2));
                container.addView(new Space(context), new LayoutParams(0, 60, 1f));
                break;
            }
            // One ad: singleItem switches on the NativeAdViewHelper binding, and the
            // CTA-with-description item fills the width at 60dp tall.
            case 1: {
                singleItem = true;
                final View view1 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_cta_des_style2, container, false);
                views = new ArrayList<>();
                views.add(view1);
                setContainerPadding(20, 0, 20, 0);
                container.addView(view1, new LayoutParams(-1, DisplayUtils.dpToPx(context, 60)));
                break;
            }
            // Zero ads: the empty list ends bindAds right after the container is cleared.
            case 0: {
                views = new ArrayList<>();
                break;
            }
            // Five or more ads: only four views are built, so bindAds binds just the first four
            // ads.
            default: {
                final View view1 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_style, container, false);
                final View view2 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_style, container, false);
                final View view3 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_style, container, false);
                final View view4 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_style, container, false);
                views = new ArrayList<>();
                views.add(view1);
                views.add(view2);
                views.add(view3);
                views.add(view4);
                setContainerPadding(0, 0, 0, 0);
                int width = DisplayUtils.dpToPx(context, 72);
                container.addView(new Space(context), new LayoutParams(0, 60, 1f));
                container.addView(view1, new LayoutParams(width, -2));
                container.addView(new Space(context), new LayoutParams(0, 60, 1f));
                container.addView(view2, new LayoutParams(width, -2));
                container.addView(new Space(context), new LayoutParams(0, 60, 1f));
                container.addView(view3, new LayoutParams(width, -2));
                container.addView(new Space(context), new LayoutParams(0, 60, 1f));
                container.addView(view4, new LayoutParams(width, -2));
                container.addView(new Space(context), new LayoutParams(0, 60, 1f));
            }
        }
        return views;
    }

    /**
     * Runs inside the base constructor; r is 8dp in pixels and is reused for the top inset of the
     * Rect.
     */
    @Override
    public final BlurStyle createStyle() {
        int r = DisplayUtils.dpToPx(context, 8);
        return new BlurStyle(r, r, 0, 0, new Rect(0, r, 0, 0), strokeWidth,
                new boolean[]{false, false, false, true}, style);
    }

    /**
     * Forwards everything to the base constructor, which builds defaultBlur through createStyle.
     */
    public IconAdsLayoutStyle2(@NonNull sg.bigo.ads.container.IconAdsContainer container, @NonNull List<NativeAd> ads, @NonNull sg.bigo.ads.config.IconAdsConfig config) {
        super(container, ads, config);
    }
}
