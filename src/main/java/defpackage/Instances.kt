/*
 * Singleton object that implements Component and has no members of its own.
 */
package defpackage

public object Instances : Component
