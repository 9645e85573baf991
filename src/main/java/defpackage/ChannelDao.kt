/*
 * Declares suspend deletion operations for custom channel entities, by a list of ids, a single id
 * or an entity.
 */
package defpackage

interface ChannelDao : BaseDao<CustomChannelEntity> {

  suspend fun deleteByIds(channelIds: List<String>)

  suspend fun deleteById(channelId: String)

  suspend fun deleteEntity(entity: CustomChannelEntity)

}
