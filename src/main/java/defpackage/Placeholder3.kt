/*
 * Empty open class, visible only within its module, holding no state.
 */
package defpackage

internal open class Placeholder3
