/*
 * Empty class with no members, annotations or behavior.
 */
package defpackage

class Placeholder
