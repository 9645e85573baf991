/*
 * Declares an empty class with no members or behavior.
 */
package defpackage

class BorderSupportsKt
