// Stand-in for the Ogury (Presage) SDK: io.presage.Presage.
package io.presage;

import android.content.Context;

public final class Presage {
    private static final Presage instance = new Presage();
    public String assetKey;

    public static Presage getInstance() {
        return instance;
    }

    public void start(String assetKey, Context context) {
        this.assetKey = assetKey;
    }
}
