/*
 * Declares a transition, available from API level 35, that returns itself as self, reports the
 * fixed type code 2 and carries an optional Bundle.
 */
package defpackage

import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.annotation.RestrictTo

@RequiresApi(api = 35)
class BundleTransition : TransitionBase<BundleTransition>() {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val self: BundleTransition
        get() = this
    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val transitionType: Int
        get() = 2

    /**
     * Starts as null until assigned.
     */
    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override var bundle: Bundle? = null
}
