/*
 * Throwable subclass that carries no message or cause of its own.
 */
package defpackage

class NavigationException: Throwable()
