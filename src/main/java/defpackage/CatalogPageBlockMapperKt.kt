/*
 * Picks list elements whose "ownerId_id" key equals each requested id, keeping request order;
 * unmatched ids are skipped, and repeated ids add the same element again.
 */
package defpackage

public fun List<CatalogBlock3>.blocksByIds(idList: List<String>): List<CatalogBlock3> {
    val result = ArrayList<CatalogBlock3>()
    for (id in idList) {
        firstOrNull { it -> id == "${it.ownerId}_${it.id}" }?.let(result::add)
    }
    return result
}

public fun List<CatalogPage>.pagesByIds(idList: List<String>): List<CatalogPage> {
    val result = ArrayList<CatalogPage>()
    for (id in idList) {
        firstOrNull { it -> id == "${it.ownerId}_${it.id}" }?.let(result::add)
    }
    return result
}
