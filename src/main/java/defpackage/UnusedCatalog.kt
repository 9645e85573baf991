/*
 * Declares an internal class with no properties or behavior.
 */
package defpackage

internal class UnusedCatalog
