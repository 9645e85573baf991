/*
 * A Formatter that appends its fixed string and ignores both the object and the minusNotRequired
 * flag.
 */
package defpackage

import java.io.IOException

class StringAppender<T>(
    val string: String,
) : Formatter<T> {

    @Throws(IOException::class)
    override fun appendTo(
        obj: T,
        builder: Appendable,
        minusNotRequired: Boolean,
    ) {
        builder.append(string)
    }
}
