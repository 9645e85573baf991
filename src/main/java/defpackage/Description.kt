/*
 * Serializable abstract base with a text field that only the class itself can set.
 */
package defpackage

import kotlinx.serialization.Serializable

@Serializable
public abstract class Description {
    public var text: String? = null
        private set
}
