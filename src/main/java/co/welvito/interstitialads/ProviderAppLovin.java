package co.welvito.interstitialads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import co.welvito.logger.AdsATALog;

/** AppLovin helpers shared by the rewarded and native AppLovin adapters. */
public final class ProviderAppLovin {

    /** AppLovin reads its SDK key from the manifest meta-data "applovin.sdk.key"; warns when absent. */
    public static boolean checkKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("applovin.sdk.key") != null) return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        AdsATALog.i("#WARNING: AppLovin SDK key (meta-data applovin.sdk.key) is missing in the manifest");
        return false;
    }
}
