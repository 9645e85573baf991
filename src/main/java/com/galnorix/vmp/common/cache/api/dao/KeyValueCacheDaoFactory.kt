/*
 * Builds a typed key-value DAO around the given value adapter.
 */
package com.galnorix.vmp.common.cache.api.dao

interface KeyValueCacheDaoFactory {

    fun <T> create(valueAdapter: KeyValueCacheDao.ValueAdapter<T>): KeyValueCacheDao<T>
}
