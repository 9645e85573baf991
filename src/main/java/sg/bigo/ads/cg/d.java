package sg.bigo.ads.cg;

import defpackage.Nullable2;
import defpackage.NonNull2;

import org.json.JSONObject;

import sg.bigo.ads.ai.n;
import sg.bigo.ads.api.core.g;
import sg.bigo.ads.api.core.h;

public final class d extends sg.bigo.ads.cg.b implements h {
    @Nullable2
    protected h.b A;
    @NonNull2
    protected final h.a B;
    private boolean C;
    private boolean D;

    public d(long adId, @NonNull2 g adLoader, @NonNull2 n adContext, @NonNull2 JSONObject jsonObject) {
        super(adId, adLoader, adContext, jsonObject);
        JSONObject displayJson = jsonObject.optJSONObject("display");
        // A stays null unless the JSON has a "display" object.
        if (displayJson != null) {
            A = new sg.bigo.ads.cg.h(displayJson);
        }
        B = new e(jsonObject);
    }

    @Override
    public final boolean aA() {
        return C;
    }

    /**
     * C and D are one-way flags: once set by az or aB, nothing here clears them.
     */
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

    @Nullable2
    @Override
    public final h.b ax() {
        return A;
    }

    @NonNull2
    @Override
    public final h.a ay() {
        return B;
    }
}
