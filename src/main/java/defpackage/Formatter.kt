package defpackage

import java.io.IOException

/**
 * The Appendable may throw IOException, and minusNotRequired is false unless a caller passes it.
 */
interface Formatter<T> {
    /**
     * Formats the given [obj] into a string representation and appends it to the provided Appendable.
     *
     * @param obj The object to be formatted.
     * @param builder The Appendable to append the formatted string to.
     */
    @Throws(IOException::class)
    fun format(obj: T, builder: Appendable, minusNotRequired: Boolean = false)
}
