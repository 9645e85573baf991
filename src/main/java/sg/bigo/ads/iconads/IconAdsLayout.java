/*
 * Abstract base that fills an icon-ad container with one item view per native ad and binds each ad
 * to its view. Subclasses create and add the item views in buildViews, and bindAds then pairs
 * those views with the ads by index. For each pair it fills the icon, title, sponsored text,
 * description and CTA from the ad and the shared style colors, then registers a click area. The
 * constructor caches the context, style colors, a 1dp stroke and a 4dp corner radius, and stores
 * createStyle's result as the fallback blur background used by the apply methods.
 */
package sg.bigo.ads.iconads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import sg.bigo.ads.R;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.blur.BlurView;
import sg.bigo.ads.common.utils.CollectionUtils;
import sg.bigo.ads.common.utils.DisplayUtils;
import sg.bigo.ads.common.utils.DrawableUtils;
import sg.bigo.ads.common.utils.ResourceUtils;
import sg.bigo.ads.common.view.RoundedFrameLayout;
import sg.bigo.ads.config.IconAdsConfig;
import sg.bigo.ads.nativead.NativeAdImpl;
import sg.bigo.ads.nativead.NativeAdViewHelper;

/**
 * 创建插屏icon广告
 */
public abstract class IconAdsLayout {

    /**
     * Target of all item views; bindAds empties it on every call, and when only one view is built
     * it is also the click area.
     */
    @NonNull
    protected final sg.bigo.ads.container.IconAdsContainer container;
    /**
     * Read by index in step with the views from buildViews; its size also selects the subclass
     * arrangement and is what getCount reports.
     */
    @NonNull
    protected final List<NativeAd> ads;
    @NonNull
    protected final sg.bigo.ads.config.IconAdsConfig config;

    @NonNull
    protected final Context context;

    /**
     * Built once by createStyle in the constructor; applyBackground falls back to it whenever it
     * is given null.
     */
    @NonNull
    protected final BlurStyle defaultBlur;

    /**
     * Colors for the icon stroke, icon background, texts, CTA fill and CTA border, read from
     * config once at construction.
     */
    protected final IconAdsConfig.Style style;

    /**
     * 1dp converted to pixels; shared by the icon frame stroke, the CTA border and the subclasses'
     * blur styles.
     */
    protected final float strokeWidth;
    /**
     * Used for all four corners of the CTA background.
     */
    private final float cornerRadius;

    /**
     * Subclasses set this in their one-ad case, which makes bindAds also run
     * NativeAdViewHelper.bind for that ad.
     */
    protected boolean singleItem = false;

    /**
     * sponsored文本设置完成后回调
     */
    public void onSponsoredBound(TextView sponsored) {
    }

    /**
     * 构建子view跟ad进行bind
     */
    public final void bindAds(@NonNull IconAdsHost style, boolean isFinal) {
        // Clearing first means repeated calls replace the earlier item views instead of stacking
        // them, because buildViews adds fresh views each time.
        container.removeAllViews();
        List<View> views = buildViews(style);
        // A null or empty list, such as the zero-ad case, stops here and leaves the container
        // empty.
        if (CollectionUtils.isEmpty((Collection<?>) views)) {
            return;
        }
        // Stops at the shorter of the two lists; with 5 ads and 4 views, only the first four ads
        // are bound.
        for (int i = 0; i < views.size() && i < ads.size(); i++) {
            View view = views.get(i);
            NativeAd ad = ads.get(i);
            // A null view or ad is skipped, and the loop continues with the next index.
            if (view == null || ad == null) {
                continue;
            }
            // Collects every element found below and is passed as the clickable list to
            // registerViewForInteraction.
            List<View> clickableViews = new ArrayList<>();
            RoundedFrameLayout rlIcon = view.findViewById(R.id.inter_icon_ads_icon_item_layout);
            // Only layouts that contain the rounded icon frame get a stroke; the others skip this.
            if (rlIcon != null) {
                rlIcon.setStrokeWidth(strokeWidth);
                rlIcon.setStrokeColor(this.style.strokeColor);
            }

            //获取icon的layout
            ImageView icon = view.findViewById(R.id.inter_icon_ads_item_icon);
            if (icon != null) {
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                icon.setTag(1);
                clickableViews.add(icon);
                icon.setBackgroundColor(this.style.iconBackgroundColor);
                // The icon starts with the bundled default drawable, and this same ImageView is
                // passed to registerViewForInteraction at the end of the loop.
                icon.setImageDrawable(ResourceUtils.getDrawable(icon.getContext(), R.drawable.bigo_ad_icon_default));
            }

            //获取title的layout
            TextView tvTitle = view.findViewById(R.id.inter_icon_ads_item_title);
            if (tvTitle != null) {
                // Text colors from the style are applied only when isFinal is true; otherwise the
                // layout's own colors stay.
                if (isFinal) {
                    tvTitle.setTextColor(this.style.textColor);
                }
                tvTitle.setText(ad.getTitle());
                tvTitle.setTag(2);
                clickableViews.add(tvTitle);
            }

            //获取sponsored的layout
            TextView sponsored = view.findViewById(R.id.inter_icon_ads_item_sponsored);
            if (sponsored != null) {
                if (isFinal) {
                    sponsored.setTextColor(this.style.textColor);
                }
                sponsored.setText(ad.getSponsored());
                sponsored.setTag(3);
                // The hook runs after the text is set and before the view joins the clickable
                // list, so an override sees the final text.
                onSponsoredBound(sponsored);
                clickableViews.add(sponsored);
            }

            //获取desc的layout
            TextView tvDesc = view.findViewById(R.id.inter_icon_ads_item_desc);
            if (tvDesc != null) {
                if (isFinal) {
                    tvDesc.setTextColor(this.style.textColor);
                }
                tvDesc.setText(ad.getDescription());
                tvDesc.setTag(6);
                clickableViews.add(tvDesc);
            }

            //获取cta的layout
            Button btnCta = view.findViewById(R.id.inter_icon_ads_item_btn_cta);
            if (btnCta != null) {
                btnCta.setText(ad.getCallToAction());
                btnCta.setTag(7);
                clickableViews.add(btnCta);
                // Gives the CTA a rounded rectangle with 4dp corners, filled with ctaColor and
                // outlined in ctaStrokeColor at the 1dp stroke width.
                btnCta.setBackground(DrawableUtils.createRoundedDrawable(cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        this.style.ctaColor, this.style.ctaStrokeColor, strokeWidth));
            }

            //点击区域
            ViewGroup clickableAreaView = views.size() == 1 ? container : (ViewGroup) view;
            // Only NativeAdImpl instances receive the config's extra option, and only they can go
            // through NativeAdViewHelper.
            if (ad instanceof NativeAdImpl) {
                NativeAdImpl adExtInfo = (NativeAdImpl) ad;
                adExtInfo.extraOption = config.getExtraOption();
                // The helper is given the click area as both of its first two arguments.
                if (singleItem) {
                    NativeAdViewHelper.bind(clickableAreaView, clickableAreaView, 1, adExtInfo, config.getExtraOption());
                }
            }
            // Runs for every non-null pair, whether or not the ad is a NativeAdImpl.
            ad.registerViewForInteraction(clickableAreaView, null, icon, null, clickableViews);
        }
    }

    /**
     * 构建子view
     **/
    @Nullable
    public abstract List<View> buildViews(@NonNull IconAdsHost style);

    /**
     * Paints the container with defaultBlur; this can zero the container's padding, so padding
     * must be set after it.
     */
    public final void applyDefault() {
        applyBackground(container, null);
    }

    /**
     * Same default background for any view; IconAdsLayoutStyle2 uses it on the host's background
     * view.
     */
    public final void applyDefaultBackground(@NonNull View v) {
        applyBackground(v, null);
    }

    /**
     * Values are in dp: 12 on the left, right and bottom, and none on top.
     */
    public final void setDefaultPadding(@NonNull View v) {
        v.setPadding(sg.bigo.ads.common.utils.DisplayUtils.dpToPx(context, 12), sg.bigo.ads.common.utils.DisplayUtils.dpToPx(context, 0),
                sg.bigo.ads.common.utils.DisplayUtils.dpToPx(context, 12), sg.bigo.ads.common.utils.DisplayUtils.dpToPx(context, 12));
    }

    // 用指定的blur样式设置容器背景, 为null时使用默认样式
    public final void applyStyle(@Nullable BlurStyle defaultBlur) {
        applyBackground(container, defaultBlur);
    }

    /**
     * Called from the base constructor before any subclass constructor body runs, so an override
     * can rely only on context, style and strokeWidth, which are assigned before that call.
     */
    public abstract BlurStyle createStyle();

    /**
     * Each side is given in dp and converted separately with DisplayUtils.dpToPx before being
     * applied to the container.
     */
    public final void setContainerPadding(int left, int top, int right, int bottom) {
        int leftD = sg.bigo.ads.common.utils.DisplayUtils.dpToPx(context, left);
        int topD = sg.bigo.ads.common.utils.DisplayUtils.dpToPx(context, top);
        int rightD = sg.bigo.ads.common.utils.DisplayUtils.dpToPx(context, right);
        int bottomD = sg.bigo.ads.common.utils.DisplayUtils.dpToPx(context, bottom);
        container.setPadding(leftD, topD, rightD, bottomD);
    }

    public IconAdsLayout(@NonNull sg.bigo.ads.container.IconAdsContainer container, @NonNull List<NativeAd> ads, @NonNull sg.bigo.ads.config.IconAdsConfig config) {
        this.container = container;
        this.ads = ads;
        this.config = config;
        this.context = container.getContext();
        this.style = config.getStyle();
        this.strokeWidth = sg.bigo.ads.common.utils.DisplayUtils.dpToPx(context, 1);
        this.cornerRadius = DisplayUtils.dpToPx(context, 4);
        // Must stay last, because createStyle implementations read context, strokeWidth and style.
        this.defaultBlur = createStyle();
    }

    private void applyBackground(@NonNull View v, @Nullable BlurStyle blur) {
        if (blur == null) {
            blur = defaultBlur;
        }
        // The second null check covers a createStyle that returned null.
        if (blur == null || v == null) {
            return;
        }
        Drawable drawable = blur.getBackgroundDrawable();
        // A drawable background replaces the view's padding with zero, while a BlurView instead
        // receives the style itself and keeps its padding.
        if (drawable != null) {
            v.setBackground(drawable);
            v.setPadding(0, 0, 0, 0);
        } else if (v instanceof BlurView) {
            ((BlurView) v).setBlurStyle(blur);
        }
    }

    /**
     * Counts ads, not bound views, so with more than four ads it exceeds the number of items
     * actually shown.
     */
    public final int getCount() {
        return ads.size();
    }
}
