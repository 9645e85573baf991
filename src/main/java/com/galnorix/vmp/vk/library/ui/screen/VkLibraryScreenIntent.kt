/*
 * User intents for the library screen: the start, moves and end of track reordering.
 */
package com.galnorix.vmp.vk.library.ui.screen

internal sealed interface VkLibraryScreenIntent {

	sealed interface TrackItemReordering: VkLibraryScreenIntent {

		data object Start: TrackItemReordering

		class Moved(val oldPosition: Int, val newPosition: Int): TrackItemReordering

		class End(val position: Int): TrackItemReordering

	}
}
