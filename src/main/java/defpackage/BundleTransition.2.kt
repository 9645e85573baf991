/*
 * A TransitionBase subclass, limited to Vanilla Ice Cream and later, that returns itself for
 * chaining, exposes its mutable bundle as extras and reports level 4.
 */
package defpackage

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.annotation.RestrictTo

@RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
class BundleTransition : TransitionBase<BundleTransition>() {
    var bundle: Bundle? = null

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override fun self(): BundleTransition = this

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override fun extras(): Bundle? = bundle

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override fun sdkLevel(): Int = 4
}
