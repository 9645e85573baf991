/*
 * Adds extensions that wrap a TextResource in upper-case or lower-case wrappers.
 */
package defpackage

fun TextResource.toUpperCase(): TextResource = UpperCaseTextWrapper(this)

fun TextResource.toLowerCase(): TextResource = LowerCaseTextWrapper(this)
