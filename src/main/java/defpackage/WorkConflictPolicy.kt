/*
 * Lists four policies for resolving a conflict with existing work.
 */
package defpackage

enum class WorkConflictPolicy {
    REPLACE,

    KEEP,

    UPDATE,

    CANCEL_AND_REENQUEUE
}
