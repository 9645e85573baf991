/*
 * A TransitionBase subclass for API 35 and up. It reports version 3, returns itself as self, and
 * hands out whatever Bundle is currently held in its public savedBundle field, which may be null.
 */
package defpackage

import android.os.Bundle

@RequiresApi(api = 35)
class SavedArguments : TransitionBase<SavedArguments>() {

    @JvmField
    var savedBundle: Bundle? = null

    @RestrictToLibraryGroup(RestrictToLibraryGroup.Scope.SUBCLASSES)
    @NonNull
    override fun bundle(): Bundle? {
        return savedBundle
    }

    @RestrictToLibraryGroup(RestrictToLibraryGroup.Scope.SUBCLASSES)
    override fun version(): Int {
        return 3
    }

    @RestrictToLibraryGroup(RestrictToLibraryGroup.Scope.SUBCLASSES)
    @NonNull
    override fun self(): SavedArguments {
        return this
    }
}
