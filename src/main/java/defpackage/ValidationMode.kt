/*
 * Selects between validating, skipping validation, or only warning.
 */
package defpackage

enum class ValidationMode {
    ShouldValidate,
    ShouldNotValidate,
    ShouldWarn,
}
