package defpackage;

import android.app.Activity;

import co.welvito.adbanner.BannerAdContainer;
import co.welvito.init.WelviTo;

/**
 * Whether a banner container can take a StartApp banner now: the SDK holds a live activity to build
 * it with, and the container sits in a screen that is not closing.
 */
public final class BannerEligibility {

    public static boolean isEligible(BannerAdContainer bac) {
        Activity activity = WelviTo.getWelviToContextForBanner(bac.manager).getActivity();
        if (activity == null || activity.isFinishing()) return false;
        return !(bac.getContext() instanceof Activity) || !((Activity) bac.getContext()).isFinishing();
    }
}
