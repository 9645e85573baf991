/*
 * Declares a private class with no members, visible only in this file.
 */
package defpackage

private class EmptyHolder
