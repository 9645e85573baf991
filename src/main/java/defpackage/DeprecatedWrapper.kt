/*
 * Deprecated holder exposing a VariableController through its delegate property.
 */
package defpackage

@Deprecated("Do not use this class")
class DeprecatedWrapper(val delegate: VariableController)
