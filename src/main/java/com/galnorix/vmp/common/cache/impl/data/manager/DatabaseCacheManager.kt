package com.galnorix.vmp.common.cache.impl.data.manager

import com.galnorix.vmp.common.cache.api.manager.CacheManager
import com.galnorix.vmp.common.cache.impl.data.dao.CacheEntityDao
import kotlin.time.Duration
import kotlinx.datetime.Clock

/**
 * Реализация [CacheManager], основанная на базе данных.
 *
 * @param cacheEntityDao DAO для управления записями кеша.
 * @param cacheDuration Функция, возвращающая длительность жизни кеша.
 * @param defaultCacheKey Ключ, используемый по умолчанию в методах [invalidate], [isCacheActual]
 *                        и [isCacheExists], если они были вызваны с пустой коллекцией идентификаторов.
 */
internal class DatabaseCacheManager(
	private val cacheEntityDao: CacheEntityDao,
	private val cacheDuration: suspend () -> Duration,
	private val defaultCacheKey: String?,
) : CacheManager {

	override suspend fun invalidate(ids: Collection<String>) {
		val identifiers = ids.orDefaultKey()
		// Writes the current time as the timestamp of every identifier, or of the default key when
		// ids is empty.
		cacheEntityDao.updateTimestamp(identifiers, currentTimeMillis())
	}

	override suspend fun fetch(ids: Collection<String>): Boolean {
		val identifiers = ids.orDefaultKey()
		// Called on every check, so a changed duration takes effect without recreating the
		// manager.
		val duration = cacheDuration()
		// With a 10-minute duration and now = 1,000,000 ms, the range is 400,000..1,000,000.
		val (from, to) = getCacheTimeRange(duration)
		val count = cacheEntityDao.getByKeysInRange(
			keys = identifiers,
			fromTimestamp = from,
			toTimestamp = to
		)
		// True only when the count matches the number of identifiers. One key outside the range or
		// absent gives false.
		return count == identifiers.size.toLong()
	}

	suspend fun isCacheExists(ids: Collection<String>): Boolean {
		val identifiers = ids.orDefaultKey()
		val count = cacheEntityDao.getByKeys(identifiers)
		return count == identifiers.size.toLong()
	}

	/**
	 * Возвращает исходную коллекцию идентификаторов, либо singleton коллекцию, содержащую
	 * [defaultCacheKey], если исходная коллекция пуста.
	 *
	 * @return Коллекция идентификаторов.
	 */
	private fun Collection<String>.orDefaultKey(): Collection<String> {
		// Throws IllegalArgumentException when the collection is empty and no default key was
		// given.
		return ifEmpty { setOf(requireNotNull(defaultCacheKey)) }
	}

	/**
	 * Рассчитывает временной диапазон для поиска актуальных записей в кеше.
	 *
	 * @param cacheDuration Время жизни кеша.
	 * @return [Pair], где first — это начальная граница (min timestamp),
	 *   а second — конечная граница (max timestamp).
	 */
	private fun getCacheTimeRange(cacheDuration: Duration): Pair<Long, Long> {
		val now = currentTimeMillis()
		val minCacheTime = now - cacheDuration.inWholeMilliseconds
		return Pair(minCacheTime, now)
	}

	private fun currentTimeMillis(): Long {
		return Clock.System.now().toEpochMilliseconds()
	}
}
