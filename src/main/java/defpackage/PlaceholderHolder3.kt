/*
 * Empty class with no members, state or behavior of its own.
 */
package defpackage

class PlaceholderHolder3
