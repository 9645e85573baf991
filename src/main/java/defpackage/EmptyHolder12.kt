/*
 * Class with no members, no constructor parameters and no declared supertype.
 */
package defpackage

internal class EmptyHolder
