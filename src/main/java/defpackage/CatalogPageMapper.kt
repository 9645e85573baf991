/*
 * Turns each block of a catalog section response into at most one item by trying the block mappers
 * in list order and keeping the first non-null result. A mapper that throws counts as no result,
 * except for cancellation, which is rethrown.
 */
package defpackage

import java.util.concurrent.CancellationException

class CatalogPageMapper<T : CatalogItem>(
    mappers: List<*>
) {
    /**
     * Entries that aren't mappers are dropped; because of erasure, the type argument T is not
     * checked here.
     */
    private val blockMappers: List<CatalogBlockMapper.Mapper<T>> =
        mappers.mapNotNull { it as? CatalogBlockMapper.Mapper<T> }

    fun map(response: CatalogSectionResponse): List<T> {
        val result = mutableListOf<T>()

        for (block in response.layout().items()) {
            for (mapper in blockMappers) {

                val mapped = try {
                    mapper.map(block, response)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    null
                }

                if (mapped != null) {
                    result.add(mapped)
                    break
                }
            }
        }

        return result
    }
}
