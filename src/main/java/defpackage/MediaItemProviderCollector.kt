/*
 * Stores MediaStore factories and calls each one again whenever items() runs.
 */
package defpackage

object MediaItemProviderCollector {
    private val holders = ArrayList<() -> MediaStore>()

    fun add(holder: () -> MediaStore) {
        holders.add(holder)
    }

    fun items() = holders.map { it() }
}
