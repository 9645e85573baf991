/*
 * A single shared object that specializes StateHolder4 for AppInfoHolder.
 */
package defpackage

object AppInfoHolderState : StateHolder4<AppInfoHolder>()
