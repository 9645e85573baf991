package defpackage

/**
 * Holds a default value and validates values.
 */
public interface Validator<T> {
    public val defaultValue: T

    public fun isValid(value: Any): Boolean

    public companion object {
        /** Creates a [Validator] from a default value and a validation function */
        public fun <T : Any> create(default: T, validator: (Any) -> Boolean): Validator<T> =
            object : Validator<T> {
                // The default is stored as given and is never checked by the validator.
                override val defaultValue: T = default

                // Any value goes straight to the lambda, which does its own type checks.
                override fun isValid(value: Any): Boolean = validator(value)
            }
    }
}
