/*
 * Declares a stateless singleton object that implements Component.
 */
package defpackage

object DefaultSingleton2: Component
