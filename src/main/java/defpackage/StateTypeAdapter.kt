/*
 * Singleton StateHolder4 bound to UserSessionProvider; it declares no members itself.
 */
package defpackage

object StateTypeAdapter : StateHolder4<UserSessionProvider>()
