package com.galnorix.vmp.common.cache.strategy

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Возвращает данные результата, если он является [CacheFirstFetchResult.Success],
 * иначе (при [CacheFirstFetchResult.RemoteError]) возвращает null.
 */
fun CacheFirstFetchResult<*>.getDataOrNull(): Any? {
    // The when has no else branch, so adding another subtype of CacheFirstFetchResult stops this
    // from compiling until it is handled here. A Success whose result is null also returns null,
    // which callers cannot tell apart from RemoteError: successResultOrEmpty drops both, and
    // successResultOrNull emits null for both. The return type is Any?, so callers must cast the
    // data themselves.
    return when (this) {
        is CacheFirstFetchResult.Success<*> -> result
        is CacheFirstFetchResult.RemoteError -> null
    }
}

/**
 * Проверяет, является ли результат [CacheFirstFetchResult.Success], и если да, то источник - local
 */
fun CacheFirstFetchResult<*>.isLocal(): Boolean =
    this is CacheFirstFetchResult.Success && this.isLocal()

/**
 * Проверяет, является ли результат [CacheFirstFetchResult.Success.source] - local
 */
fun CacheFirstFetchResult.Success<*>.isLocal(): Boolean =
    this.source == CacheFirstFetchResult.Source.LOCAL

/**
 * Эта функция проверяет, является ли значение [CacheFirstFetchResult.Success], и применяет преобразование к его результату.
 * Если значение не является [CacheFirstFetchResult.Success], оно возвращается как есть.
 *
 *
 * @param mapper функция преобразования значения
 * @return новое значение с примененным преобразованием, если оно является [CacheFirstFetchResult.Success],
 * в противном случае исходное значение
 */
fun <T, R> CacheFirstFetchResult<T>.mapSuccess(mapper: (T) -> R): CacheFirstFetchResult<R> =
    when (this) {
        is CacheFirstFetchResult.Success ->
            CacheFirstFetchResult.Success(
                source = this.source,
                result = mapper(this.result)
            )

        is CacheFirstFetchResult.RemoteError -> this
    }

/**
 * Оставляет в потоке только значения [CacheFirstFetchResult.Success]
 * и эмитирует их данные, пропуская null.
 *
 *
 * @return поток [Flow] с данными успешных результатов
 */
fun Flow<CacheFirstFetchResult<*>>.successResultOrEmpty(): Flow<Any?> = this
    .filterIsInstance<CacheFirstFetchResult.Success<*>>()
    .mapNotNull { cacheFirstFetchResult -> cacheFirstFetchResult.getDataOrNull() }

/**
 * Преобразует каждый результат потока в его данные; для [CacheFirstFetchResult.RemoteError] эмитируется null.
 */
fun Flow<CacheFirstFetchResult<*>>.successResultOrNull(): Flow<Any?> = this
    .map { cacheFirstFetchResult -> cacheFirstFetchResult.getDataOrNull() }
