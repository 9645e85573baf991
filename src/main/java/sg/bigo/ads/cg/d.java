/*
 * Builds an ad object from its JSON config and adds two parsed values to the base class: an
 * optional value built from the "display" sub-object, and an e that reads the banner pre-load flag
 * from the full JSON. It also holds two one-way flags that start false and stay true once their
 * setters run.
 */
package sg.bigo.ads.cg;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import org.json.JSONObject;

import sg.bigo.ads.ai.n;
import sg.bigo.ads.api.core.g;
import sg.bigo.ads.api.core.h;

public final class d extends sg.bigo.ads.cg.b implements h {
    @Nullable
    protected h.b A;
    @NonNull
    protected final h.a B;
    /**
     * Set only by az and read by aA; nothing here clears it.
     */
    private boolean C;
    /**
     * Set only by aB and read by aC; nothing here clears it.
     */
    private boolean D;

    public d(long adId, @NonNull g adLoader, @NonNull n adContext, @NonNull JSONObject jsonObject) {
        super(adId, adLoader, adContext, jsonObject);
        // A stays null when "display" is missing or not an object, so callers of ax must handle
        // null.
        JSONObject displayJson = jsonObject.optJSONObject("display");
        if (displayJson != null) {
            A = new sg.bigo.ads.cg.h(displayJson);
        }
        B = new e(jsonObject);
    }

    @Override
    public final boolean aA() {
        return C;
    }

    @Override
    public final void az() {
        C = true;
    }

    @Override
    public final void aB() {
        D = true;
    }

    @Override
    public final boolean aC() {
        return D;
    }

    @Override
    public final boolean aw() {
        return a(32);
    }

    @Nullable
    @Override
    public final h.b ax() {
        return A;
    }

    @NonNull
    @Override
    public final h.a ay() {
        return B;
    }
}
