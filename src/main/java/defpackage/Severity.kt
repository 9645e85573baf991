/*
 * Lists three severity levels: warning, error and hidden.
 */
package defpackage

enum class Severity {
    WARNING,
    ERROR,
    HIDDEN
}
