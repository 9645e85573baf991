/*
 * Declares a memberless object; its single instance carries no state.
 */
package defpackage

object Singleton2
