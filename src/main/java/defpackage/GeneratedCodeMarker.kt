/*
 * Empty marker type; HIDDEN deprecation makes it unreferenceable from Kotlin source.
 */
package defpackage

@Deprecated("Inserted into generated code and should not be used directly", level = DeprecationLevel.HIDDEN)
class GeneratedCodeMarker
