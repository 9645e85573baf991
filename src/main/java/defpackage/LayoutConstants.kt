/*
 * Declares an empty class named LayoutConstants that has no members at all.
 */
package defpackage

class LayoutConstants
