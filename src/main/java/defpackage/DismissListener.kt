/*
 * Callback interface with one method, called on dismissal.
 */
package defpackage

interface DismissListener {
    fun onDismiss()
}
