/*
 * Empty internal class with no members or behaviour of its own.
 */
package defpackage

internal class PlaceholderOne
