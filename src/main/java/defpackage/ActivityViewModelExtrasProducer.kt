/*
 * Supplies the view-model creation extras for a fragment as a zero-argument function. It uses the
 * extras from the optional extrasProducer when that returns a value, and otherwise the extras of
 * the fragment's activity.
 */
package defpackage

import kotlin.jvm.internal.Lambda

class ActivityViewModelExtrasProducer protected constructor() : Lambda<ValueMap>(0), Action0<ValueMap> {

    lateinit var fragment: Fragment
    @JvmField
    var extrasProducer: Action0<ValueMap>? = null
    override fun invoke(): ValueMap {
        val dew = extrasProducer?.invoke()
        if (dew != null) {
            return dew
        }
        // This needs fragment to be set first, and requireActivity throws if the fragment has no
        // activity.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
