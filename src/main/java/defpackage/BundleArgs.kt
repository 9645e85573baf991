/*
 * Transition argument holder that returns its bundle as version-1 arguments and returns itself
 * from getSelf.
 */
package defpackage

import android.os.Build
import android.os.Bundle

@RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
public class BundleArgs : TransitionBase<BundleArgs>() {

    /**
     * Must be assigned before getArgBundle runs, or the lateinit read throws.
     */
    lateinit var bundle: Bundle

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override fun getArgBundle(): Bundle = bundle

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override fun getArgBundleVersion(): Int = 1

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override fun getSelf(): BundleArgs = this
}
