/*
 * Horizontal arrangement for the icon ads, in which the number of ads picks both the item layout
 * and the spacing. buildViews first paints the container with the default blur and then sets its
 * padding, so the padding survives even if the background zeroes it. Items are either stretched by
 * weight with a fixed gap, or given a fixed 72dp width between equal flexible spacers. Five or
 * more ads still produce only four views, so bindAds leaves the extra ads unbound. createStyle
 * builds the fallback blur from an 8dp radius.
 */
package sg.bigo.ads.iconads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Space;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import sg.bigo.ads.R;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.common.utils.DisplayUtils;
import sg.bigo.ads.common.utils.ResourceUtils;

/**
 * 按广告数量横向排列：1个使用cta_des布局，2个使用cta布局，3个及以上使用icon布局，最多4个
 */
public class IconAdsLayoutStyle1 extends IconAdsLayout {

    /**
     * The returned list holds only the ad item views in ad order; the Space spacers are added to
     * the container but left out of the list, so indexes still match ads.
     */
    @Override
    public @Nullable
    List<View> buildViews(@NonNull IconAdsHost style) {
        List<View> views;
        // Runs before any setContainerPadding below, because a drawable background would zero the
        // padding set earlier.
        applyDefault();
        container.setOrientation(LinearLayout.HORIZONTAL);
        // For example, 3 ads take the third branch: three 72dp icon items separated and flanked by
        // four equal-weight spacers.
        switch (ads.size()) {
            // Two ads: both CTA items get zero width and weight 1, so they split the space left
            // after a fixed 15dp gap.
            case 2: {
                final View view1 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_cta_style1, container, false);
                final View view2 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_cta_style1, container, false);
                views = new ArrayList<>();
                views.add(view1);
                views.add(view2);
                setContainerPadding(16, 12, 16, 12);
                // Despite its name, this value is passed as the height of both items and of the
                // gap.
                int width = DisplayUtils.dpToPx(context, 60);
                container.addView(view1, new LayoutParams(0, width, 1f));
                container.addView(new Space(context), new LayoutParams(DisplayUtils.dpToPx(context, 15), width));
                container.addView(view2, new LayoutParams(0, width, 1f));
                break;
            }
            // Three ads: the 72dp items keep their content height, and the four weighted spacers
            // share the remaining width equally.
            case 3: {
                final View view1 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_style, container, false);
                final View view2 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_style, container, false);
                final View view3 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_style, container, false);
                views = new ArrayList<>();
                views.add(view1);
                views.add(view2);
                views.add(view3);
                setContainerPadding(0, 12, 0, 8);
                int width = DisplayUtils.dpToPx(context, 72);
                // The spacer height of 60 is passed as raw pixels, not through dpToPx.
                container.addView(new Space(context), new LayoutParams(0, 60, 1f));
                container.addView(view1, new LayoutParams(width, -2));
                container.addView(new Space(context), new LayoutParams(0, 60, 1f));
                container.addView(view2, new LayoutParams(width, -2));
                container.addView(new Space(context), new LayoutParams(0, 60, 1f));
                container.addView(view3, new LayoutParams(width, -2));
                container.addView(new Space(context), new LayoutParams(0, 60, 1f));
                break;
            }
            // Four ads: the same pattern with five spacers around four items.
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
                setContainerPadding(0, 12, 0, 8);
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
            // One ad: singleItem makes bindAds also bind through NativeAdViewHelper, and the
            // CTA-with-description item fills the width (-1) at 60dp tall.
            case 1: {
                singleItem = true;
                final View view1 = ResourceUtils.inflate(context, R.layout.bigo_ad_layout_interstitial_icon_item_cta_des_style1, container, false);
                views = new ArrayList<>();
                views.add(view1);
                setContainerPadding(16, 10, 16, 14);
                container.addView(view1, new LayoutParams(-1, DisplayUtils.dpToPx(context, 60)));
                break;
            }
            // Zero ads: the empty list makes bindAds return right after clearing the container.
            case 0: {
                views = new ArrayList<>();
                break;
            }
            // Five or more ads: built exactly like the four-ad case, so only the first four ads
            // get a view.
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
                setContainerPadding(0, 12, 0, 8);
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
     * Called from the base constructor; it only reads context, strokeWidth and style, which are
     * already set at that point.
     */
    @Override
    public final BlurStyle createStyle() {
        int r = DisplayUtils.dpToPx(context, 8);
        return new BlurStyle(r, strokeWidth, style);
    }

    /**
     * Forwards everything to the base constructor, which also builds defaultBlur through
     * createStyle.
     */
    public IconAdsLayoutStyle1(@NonNull sg.bigo.ads.container.IconAdsContainer container, @NonNull List<NativeAd> ads, @NonNull sg.bigo.ads.config.IconAdsConfig config) {
        super(container, ads, config);
    }
}
