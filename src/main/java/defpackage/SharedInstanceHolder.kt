/*
 * One top-level SharedInstance, created once with a null argument.
 */
package defpackage

val instance = SharedInstance(null)
