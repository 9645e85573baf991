/*
 * Each access reads json and databaseOpener from the holders' current providers, rather than
 * caching them.
 */
package defpackage

internal interface DependencyHolder {
    val json: Json get() = JsonProviderHolder.current.get().json
    val databaseOpener: DatabaseOpener get()= ProviderHolder.current.get().databaseOpener

    class Impl : DependencyHolder
}
