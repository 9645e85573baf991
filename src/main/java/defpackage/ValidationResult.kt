package defpackage

/**
 * Result of a validation
 */
public open class ValidationResult(
    /**
     * Validation errors found during the check. Empty list if there are no errors.
     */
    public open val errors: List<CardException>
) {
    /**
     * Method returns `true` if there are no errors found during validation process
     */
    public open fun isValid(): Boolean = errors.isEmpty()
}
