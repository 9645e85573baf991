package defpackage

/**
 * Wrapper for paginated types of entities.
 *
 * @property[value] Value for the current page;
 * @property[nextKey] Optional key to be used for loading the next page.
 * @property[hasNextPage] If there are more entities in the next page.
 */
open class PageResult<out T, out PageKey : Any>(content: T, nextId: PageKey?) {
    private val value: T
    private val nextKey: PageKey?
    private val hasNextPage: Boolean
    fun getContent(): T {
        return value
    }

    fun hasNext(): Boolean {
        return hasNextPage
    }

    fun getNextId(): PageKey? {
        return nextKey
    }

    init {
        this.value = content
        this.nextKey = nextId
        // True exactly when a next key exists. A null key marks the last page.
        hasNextPage = nextId != null
    }
}
