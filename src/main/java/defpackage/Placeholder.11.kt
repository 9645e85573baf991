/*
 * Sealed hierarchy whose only case here is the Default singleton object.
 */
package defpackage

sealed class Placeholder {

    object Default : Placeholder()
}
