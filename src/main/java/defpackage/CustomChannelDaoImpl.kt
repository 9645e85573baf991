/*
 * Stores custom channels through generated queries. Observation turns the select-all query into a
 * flow of lists, while batch upserts and deletes each run inside one transaction.
 */
package defpackage

import kotlinx.coroutines.flow.Flow

internal class CustomChannelDaoImpl(
    radioDatabase: PlayerDriver
) : ChannelDao {
    private val queries = radioDatabase.customChannelQueries()

    override fun observeAll(): Flow<List<CustomChannelEntity>> = queries.selectAll()
        .mapToList()

    /**
     * All rows are upserted within one transaction, so the batch is written together.
     */
    override suspend fun insertOrReplaceAll(items: List<CustomChannelEntity>) =
        queries.transaction {
            items.forEach {
                queries.insertOrReplace(
                    id = it.id,
                    title = it.title,
                    streamUrl = it.streamUrl,
                    imageUri = it.imageUri
                )
            }
        }

    /**
     * Deletes a single channel through the list version.
     */
    override suspend fun deleteById(channelId: String) = deleteById(listOf(channelId))

    override suspend fun deleteById(channelIds: List<String>) = queries.transaction {
        channelIds.forEach {
            queries.deleteById(id = it)
        }
    }

    /**
     * Runs a single insert outside any transaction.
     */
    override suspend fun insert(entity: CustomChannelEntity) = queries.insert(
        title = entity.title,
        streamUrl = entity.streamUrl,
        imageUri = entity.imageUri,
        id = entity.id
    )

    /**
     * Deletes only by each entity's id and ignores the other fields.
     */
    override suspend fun delete(items: List<CustomChannelEntity>) = deleteById(items.map { it.id })
}
