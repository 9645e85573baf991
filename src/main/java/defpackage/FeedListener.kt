/*
 * Callbacks for a feed refresh, an item moved between two positions, and a change in the list.
 */
package defpackage

interface FeedListener {
    fun onRefresh()
    fun onItemMoved(oldPosition: Int, newPosition: Int)
    fun onListChanged()
}
