/*
 * Declares a suspending paged load, taking count and offset, returning a page result or null.
 */
package defpackage

interface ItemLoader {

    suspend fun loadPage(count: Int, offset: Int): PageResult<out ListPage>?

    class Factory
}
