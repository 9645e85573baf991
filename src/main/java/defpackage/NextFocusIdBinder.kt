/*
 * Forwards each invoked string id to a callback that must be assigned first.
 */
package defpackage

import kotlin.jvm.internal.Lambda

class NextFocusIdBinder protected constructor() : Lambda<Unit>(0), (String) -> Unit {
    lateinit var callback: (String) -> Unit

    override fun invoke(id: String) {
        callback(id)
    }
}
