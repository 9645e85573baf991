/*
 * Declares a concrete subclass that adds nothing to BaseLibraryDefaults.
 */
package defpackage

class LibraryDefaults : BaseLibraryDefaults()
