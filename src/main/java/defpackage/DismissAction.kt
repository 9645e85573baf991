/*
 * Sealed set of dismissal actions whose only member is the stateless Dismiss singleton.
 */
package defpackage

internal sealed interface DismissAction {
    data object Dismiss : DismissAction
}
