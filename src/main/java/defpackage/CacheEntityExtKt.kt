/*
 * Single-key shortcuts that wrap the key in a one-element list and pass it to the batch DAO calls.
 */
package defpackage

suspend fun CacheCollectionDao.deleteByKey(key: String) = deleteKeys(listOf(key))
suspend fun CacheCollectionDao.touchByKey(key: String) {
    touchKeys(listOf(key))
}
