/*
 * Defines a concrete Placeholder subclass that adds no state or behavior.
 */
package defpackage

class EmptyPlaceholder : Placeholder()
