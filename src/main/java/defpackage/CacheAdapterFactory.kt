/*
 * Wraps each given value adapter in a key-value cache DAO sharing one database.
 */
package defpackage

internal class CacheAdapterFactory(private val cacheDatabase: CacheDatabase) : AdapterFactory {

    override fun create(valueAdapter: EntityDao.ValueAdapter): EntityDao {
        return KeyValueCacheDaoImpl(cacheDatabase, valueAdapter)
    }
}
