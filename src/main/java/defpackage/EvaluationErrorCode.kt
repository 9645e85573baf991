/*
 * Lists the six error codes an evaluation failure can carry.
 */
package defpackage

enum class EvaluationErrorCode {
    MISSING_TEMPLATE,
    MISSING_VALUE,
    MISSING_VARIABLE,
    TYPE_MISMATCH,
    INVALID_VALUE,
    DEPENDENCY_FAILED,
}
