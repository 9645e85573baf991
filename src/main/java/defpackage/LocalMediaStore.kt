/*
 * Suspending operations for a store of local media items: adding, inserting, replacing, moving,
 * updating, fetching, removing and clearing. Calls address items either as whole LocalMediaItem
 * values or by LocalMediaItemId. The bulk insert calls, addItems and addIds, take an InsertPlace
 * that chooses where the new entries go: at the top, at the bottom or at a given index.
 */
package defpackage

import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId

interface LocalMediaStore {

    public sealed interface InsertPlace {
        /**
         * AtIndex is a class with a mutable index that defaults to 0, so each instance carries its
         * own position. It keeps identity equality, unlike the Top and Bottom objects.
         */
        class AtIndex : InsertPlace {
            var index: Int = 0
        }

        public object Bottom : InsertPlace {
            /**
             * Equality holds only for Bottom itself, and hashCode and toString return fixed values
             * that match this. Top below follows the same pattern.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Bottom) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return 193092927
            }

            override fun toString(): String {
                return "Bottom"
            }
        }

        public object Top : InsertPlace {
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Top) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return 2044065473
            }

            override fun toString(): String {
                return "Top"
            }
        }
    }

    public suspend fun addItem(localMediaItem: LocalMediaItem)

    public suspend fun addItems(localMediaItems: List<LocalMediaItem>, insertPlace: InsertPlace)

    public suspend fun clear()

    public suspend fun clearItems(localMediaItemIds: List<LocalMediaItemId>)

    public suspend fun replaceItems(localMediaItems: List<LocalMediaItem>)

    public suspend fun addIds(
        localMediaItemIds: List<LocalMediaItemId>,
        insertPlace: InsertPlace
    )

    public suspend fun discardItem(localMediaItemId: LocalMediaItemId)

    public suspend fun fetchItems(
        items: List<LocalMediaItem>
    ): List<LocalMediaItem>

    public suspend fun moveItem(
        itemId: LocalMediaItemId,
        prevItemId: LocalMediaItemId?
    )

    public suspend fun removeItem(localMediaItemId: LocalMediaItemId)

    public suspend fun removeItems(localMediaItemIds: List<LocalMediaItemId>)

    public suspend fun updateItem(localMediaItem: LocalMediaItem)
}
