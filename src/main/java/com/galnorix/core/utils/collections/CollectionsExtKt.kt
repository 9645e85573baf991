package com.galnorix.core.utils.collections

import java.util.LinkedList

inline fun <T> MutableCollection<T>.removeFirstMatching(predicate: (T) -> Boolean): Boolean {
    for (item in this) {
        if (predicate(item)) {
            // remove(item) deletes the first element equal to item. Returning straight after keeps
            // the loop from advancing a modified iterator.
            remove(item)
            return true
        }
    }
    return false
}

infix fun Any?.areEqual(other: Any?): Boolean = this == other

inline fun <T> MutableList<T>.replaceFirstMatch(find: (T) -> Boolean, replace: (T) -> T): MutableList<T> = apply {
    val index = indexOfFirst(find)
    // With no match the list is left untouched. The list is returned either way for chaining.
    if (index < 0) return@apply
    set(index, replace(get(index)))
}

/**
 * Sets the first element that matches [predicate] to the given value.
 *
 * @param replace value to be set on this index.
 * @param predicate predicate for finding the desired index.
 * @return true if a matching element was replaced.
 */
inline fun <T> MutableList<T>.setFirstMatch(replace: T, predicate: (T) -> Boolean): Boolean {
    val index = indexOfFirst(predicate)
    if (index < 0) return false
    set(index, replace)
    return true
}

inline fun <T> Collection<T>.let(perform: (Collection<T>) -> Collection<T>) =
    perform(this)

fun <T> singletonList(value: T) = listOf(value)
@JvmName("singletonListOf")
fun <T> T.singletonList() = listOf(this)

/**
 * Returns the item that goes after [item], and null if there is no one.
 */
fun <T> List<T>.nextOf(item: T): T? {
    val index = indexOf(item)
    // Uses the first occurrence of item. Returns null when item is absent or is the last element.
    return if (index < 0 || index == lastIndex) null else get(index + 1)
}

/**
 * Returns the receiver, not list, so calls keep chaining on the source.
 */
fun <T> Collection<T>.appendTo(list: MutableList<T>): Collection<T> = this.also {
    list.addAll(it)
}

/**
 * Creates a mutable list with the elements of this collection.
 */
fun <T> Collection<T>.copyToList(): MutableList<T> = ArrayList(this)

/**
 * Clears the destination [list] and copies the elements of this collection into it.
 */
fun <T> Collection<T>.replaceAllWith(list: MutableCollection<T>): Collection<T> = apply {
    list.refill(this)
}

/**
 * Reorders this list by [order] and [associate] of this list to reference value.
 *
 * Example:
 *
 * [1, 2, 3, 4] is reordered by order [3, 5, 4, 1, 2] with `{ it }` as `associate`, what returns [3, 4, 1, 2].
 */
inline fun <T, K> List<T>.reorderBy(order: List<K>, associate: (T) -> K): List<T> =
    associateBy(associate)
        .toMutableMap()
        .let { map ->
            LinkedList<T>().also { list ->
                order.mapNotNull(map::remove).forEach(list::add)
            }
        }
        .toList()

/**
 * Determines whether this list and [list] have the same size and [comparator] matches
 * every pair of elements at the same index.
 */
fun <T> List<T>.contentEqualsWith(
    list: List<T>,
    comparator: (T, T) -> Boolean = { first, second -> first areEqual second },
): Boolean {
    // Checked first so that list[index] below never goes out of bounds.
    if (size != list.size) return false
    forEachIndexed { index, item ->
        if (!comparator(item, list[index])) return false
    }
    return true
}

/**
 * Returns this collection, or null if it is empty.
 */
fun <T : Collection<*>?> T?.nullIfEmpty(): T? = when {
    this == null -> null
    this.isEmpty() -> null
    else -> this
}

inline fun <T> Iterable<T>.anyMatch(predicate: (T) -> Boolean): Boolean {
    for (element in this) if (predicate(element)) return true
    return false
}

inline infix fun <K, V> MutableMap<K, V>.putPair(pair: Pair<K, V>): V? = put(pair.first, pair.second)

fun <T> MutableCollection<T>.refill(list: Collection<T>) {
    // Because clearing comes before adding, passing this collection itself leaves it empty.
    clear()
    addAll(list)
}
