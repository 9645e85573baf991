/*
 * Side effects for the library screen, such as moving a list item.
 */
package com.galnorix.vmp.vk.library.ui.screen

internal sealed interface VkLibraryScreenEffect {

	class MoveItemInList(val oldPosition: Int, val newPosition: Int): VkLibraryScreenEffect
}
