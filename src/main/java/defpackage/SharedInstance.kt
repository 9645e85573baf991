/*
 * Declares a public singleton object with no members or state.
 */
package defpackage

public object SharedInstance
