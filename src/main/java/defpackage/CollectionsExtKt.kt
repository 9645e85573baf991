package defpackage

import java.util.LinkedList

/**
 * Inserts [itemToAdd] after the first element for which [predicate] returns true
 *
 * @returns whether a match was found
 */
fun <T> MutableList<T>.addAfterFirstMatch(itemToAdd: T, predicate: (T) -> Boolean): Boolean {
    forEachIndexed { index, obj ->
        if (predicate(obj)) {
            add(index + 1, itemToAdd)
            // Returning right after the insert keeps the iterator from advancing over a list it no
            // longer matches, which would otherwise risk ConcurrentModificationException.
            return true
        }
    }

    return false
}

fun <T> MutableList<T>.addBeforeFirstMatch(itemToAdd: T, predicate: (T) -> Boolean): Boolean {
    forEachIndexed { index, obj ->
        if (predicate(obj)) {
            // The new item takes the match's index, shifting the match one place right.
            add(index, itemToAdd)
            return true
        }
    }

    return false
}

fun <T> Collection<T>.addAllTo(list: MutableList<T>): Collection<T> = this.also {
    list.addAll(it)
}

fun <T> List<T>.equalsWith(
    list: List<T>,
    comparator: (T, T) -> Boolean = { a, b -> a == b }
): Boolean {

    // if a common size isn't shared, false
    if (size != list.size) {
        return false
    }

    forEachIndexed { index, item ->
        if (!comparator(item, list[index])) {
            return false
        }
    }

    return true
}

fun <T> T.toSingletonList() = listOf(this)

fun <T> Collection<T>.copyToArrayList(): MutableList<T> =
    ArrayList(this)

fun <T> Iterable<T>.anyMatch(predicate: (T) -> Boolean): Boolean {
    forEach {
        if (predicate(it)) {
            return true
        }
    }

    return false
}

/**
 * If a matching element is found in the collection, [MutableCollection.remove] it
 * @receiver MutableCollection<T>
 * @param predicate (T) -> Boolean
 * @return Boolean whether an match was found
 */
fun <T> MutableCollection<T>.removeFirstMatch(predicate: (T) -> Boolean): Boolean {
    forEach {
        if (predicate(it)) {
            remove(it)
            // Same as above: stop iterating as soon as the collection has been changed.
            return true
        }
    }

    return false
}

fun <T> MutableList<T>.replaceFirstMatch(find: (T) -> Boolean, replace: (T) -> T) : MutableList<T> {
    // The replace function receives the current element at the first matching index.
    val index = indexOfFirst(find).takeIf { it >= 0 } ?: return this
    set(index, replace(get(index)))
    return this
}

/**
 * If a matching element is found in the list, [MutableList.set] it to [replace]
 */
fun <T> MutableList<T>.setFirstMatch(replace: T, predicate: (T) -> Boolean): Boolean {
    val index = indexOfFirst(predicate).takeIf { it >= 0 } ?: return false
    set(index, replace)
    return true
}

fun <T, V> Collection<T>.pipe(
    perform: Collection<T>.() -> Collection<V>
) = perform()

fun <T> List<T>.movedCopy(fromIndex: Int, toIndex: Int) =
    toMutableList().apply {
        moveElement(fromIndex, toIndex)
    }

/**
 * Moves the element at [fromIndex] in front of the element currently at [toIndex]
 */
internal fun <T> MutableList<T>.moveElement(fromIndex: Int, toIndex: Int) {
    if (fromIndex == toIndex) {
        return
    } else {
        // The removal shifts later elements left, hence toIndex - 1. Example: [a,b,c,d], move 0 to
        // 2 gives [b,a,c,d]. toIndex == size moves the element to the end.
        add(
            if (fromIndex < toIndex) toIndex - 1 else toIndex,
            removeAt(fromIndex)
        )
    }
}

/**
 * Returns last() when item is absent or already last; throws on an empty list.
 */
fun <T> List<T>.nextOrLast(item: T): T =
    nextAfter(item) ?: last()

fun <T> List<T>.nextAfter(item: T): T? {
    val index = indexOf(item)
    return when {
        // indexOf finds the first occurrence, so for duplicates the next element is taken relative
        // to that one.
        index < 0 || index == size - 1 -> null
        else -> get(index + 1)
    }
}

/**
 * Both null and empty give null.
 */
fun <T> Collection<T>?.nullIfEmpty() = if (this?.isEmpty() == true) null else this

fun <T> List<T>.previousBefore(item: T): T? {
    val index = indexOf(item)
    return when {
        index <= 0 -> null
        else -> get(index - 1)
    }
}

fun <T : Any, K> MutableMap<T, K>.putPair(obj: Pair<T, K>) =
    put(obj.first, obj.second)


fun <T> MutableCollection<T>.clearAndAddAll(list: Collection<T>) {
    clear()
    addAll(list)
}

/**
 * guarantees that existing objects in [list] are replaced by those
 * from [this]
 */
fun <T> Collection<T>.copyTo(list: MutableCollection<T>) = this.also {
    list.clearAndAddAll(it)
}

fun <T, key> List<T>.orderedBy(order: List<key>, associate: (T) -> key): List<T> {
    // With duplicate keys, only the last element for each key survives.
    val elements = associateBy { associate(it) }.toMutableMap()

    val returnValue = LinkedList<T>()
    order.forEach {
        // Keys missing from elements are skipped. Removing the element means a repeated key in
        // order adds it once. Elements whose key is not in order are dropped.
        returnValue.add(elements.remove(it) ?: return@forEach)
    }

    return returnValue.toList()
}
