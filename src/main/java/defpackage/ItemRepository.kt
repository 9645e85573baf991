/*
 * Declares a string store with an observe method and suspending clear, add and remove operations.
 */
package defpackage

/**
 * 字符串条目的仓库
 */
interface ItemRepository {
    open fun observe(): so5<List<String>>
    open suspend fun clear(): UnitObject
    open suspend fun add(items: List<String>): UnitObject
    open suspend fun remove(items: List<String>): UnitObject
}
