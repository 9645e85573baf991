/*
 * Enumerates two traversal actions: skipping a subtree and terminating the traversal.
 */
package defpackage

public enum class TraversalAction {
    SKIP_SUBTREE,

    TERMINATE
}
