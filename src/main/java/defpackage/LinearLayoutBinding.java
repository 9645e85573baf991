/*
 * Supplies a LinearLayoutCompat as the root view; getRoot returns the public root field.
 */
package defpackage;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class LinearLayoutBinding implements RootViewProvider {

    public LinearLayoutCompat root;

    @NeverNull
    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
