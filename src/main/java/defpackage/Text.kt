/*
 * Wraps a single String in one read-only property.
 */
package defpackage

class Text(
    val text: String
)
