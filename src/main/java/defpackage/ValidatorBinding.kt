/*
 * Immutable holder that pairs an input validator with the variable name and label id it is bound
 * to.
 */
package defpackage

class ValidatorBinding(
    val validator: InputValidator,
    val variableName: String,
    val labelId: String
)
