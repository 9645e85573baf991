/*
 * Empty class with no members, constructor parameters or behavior at all.
 */
package defpackage

class PlaceholderUtils2
