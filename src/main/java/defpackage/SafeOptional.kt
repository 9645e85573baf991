/*
 * Wraps an Optional, with factories for empty and present values; ofNullable sends non-null values
 * to of and null to empty.
 */
package defpackage

class SafeOptional<T>(val optional: Optional<T>) {

    companion object {

        @JvmStatic
        fun <T> empty(): SafeOptional<T> {
            return SafeOptional(Optional.empty())
        }

        @JvmStatic
        fun <T: Any> of(value: T): SafeOptional<T> {
            return SafeOptional(Optional.of(value))
        }

        fun <T: Any> ofNullable(value: T?): SafeOptional<T> {
            return if (value != null) of(value)
            else empty()

        }

    }

}
