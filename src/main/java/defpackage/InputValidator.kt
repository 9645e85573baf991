package defpackage

/**
 * Subclasses decide how allowEmpty affects validate; this class only stores it.
 */
abstract class InputValidator(val allowEmpty: Boolean) {
    /**
     * Returns `true` if [input] is accepted.
     */
    abstract fun validate(input: String): Boolean
}
