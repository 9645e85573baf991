/*
 * Declares an empty private class with no members or behaviour.
 */
package defpackage

private class Placeholder
