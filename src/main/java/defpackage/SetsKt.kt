/*
 * Set operators that always return a new insertion-ordered LinkedHashSet and never modify the
 * receiver.
 */
package defpackage

public fun <T> Set<T>.minusElement(element: T): Set<T> {
    val result = LinkedHashSet<T>(mapCapacity(size))
    var removed = false
    for (item in this) {
        // A set holds at most one element equal to element, so the removed flag only skips the
        // later equality checks.
        if (!removed && item == element) {
            removed = true
            continue
        }
        result.add(item)
    }
    return result
}

public operator fun <T> Set<T>.minus(elements: Iterable<T>): Set<T> {
    val other = elements.convertToListIfNotCollection()
    // With nothing to remove, an unchanged copy is returned.
    if (other.isEmpty())
        return this.toSet()
    // When other is a Set, membership lookups are cheap, so the receiver is filtered element by
    // element.
    if (other is Set)
        return LinkedHashSet<T>().apply { for (item in this@minus) if (item !in other) add(item) }
    val result = LinkedHashSet<T>(this)
    result.removeAll(other)
    return result
}

public operator fun <T> Set<T>.plus(elements: Iterable<T>): Set<T> {
    // If elements reports a size, the capacity covers both sets, so sizes 3 and 4 give
    // mapCapacity(7). Otherwise it falls back to twice the receiver's size.
    val result = LinkedHashSet<T>(mapCapacity(elements.collectionSizeOrNull()?.let { this.size + it } ?: this.size * 2))
    result.addAll(this)
    result.addAll(elements)
    return result
}

public operator fun <T> Set<T>.plus(element: T): Set<T> {
    val result = LinkedHashSet<T>(mapCapacity(this.size + 1))
    result.addAll(this)
    result.add(element)
    return result
}
