/*
 * Supplies the database opener by reading the shared configuration on each access. Implementation
 * keeps that default.
 */
package defpackage

internal interface SessionSource {
    val databaseOpener: DatabaseOpener
        get() = ProviderHolder.configuration.get().databaseOpener

    class Implementation : SessionSource
}
