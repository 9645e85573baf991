/*
 * Declares a stateless singleton that implements Component without adding any members.
 */
package defpackage

object Singleton3 : Component
