/*
 * Exposes a banner pre-load flag read once from JSON, plus an empty string array.
 */
package sg.bigo.ads.cg;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import sg.bigo.ads.api.core.h;

public final class e implements h.a {

    private final boolean a;

    public e(@NonNull JSONObject jsonObject) {
        // Only 1 enables it; a missing key reads as 0.
        a = jsonObject.optInt("banner_pre_load",0) == 1;
    }

    @Override
    public final boolean a() {
        return a;
    }

    @NonNull
    @Override
    public final String[] b() {
        return new String[0];
    }
}
