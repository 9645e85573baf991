/*
 * Extends a session owner with access to its session registry.
 */
package defpackage

interface MediaSessionHolder : SessionOwner {
    fun sessionRegistry(): SessionRegistry
}
