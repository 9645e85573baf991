/*
 * Declares only an empty private class, visible solely within this file.
 */
package defpackage

private class EmptyHolder
