/*
 * Declares an empty singleton object with no members.
 */
package defpackage

public object Defaults3 {
}
