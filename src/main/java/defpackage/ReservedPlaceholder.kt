/*
 * Empty class with no members, state or behavior.
 */
package defpackage

class ReservedPlaceholder
