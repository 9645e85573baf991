/*
 * An empty class with no members or state.
 */
package defpackage

class Placeholder
