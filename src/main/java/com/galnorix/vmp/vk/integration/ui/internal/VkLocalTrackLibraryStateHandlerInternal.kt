/*
 * Declares an empty interface that has no members.
 */
package com.galnorix.vmp.vk.integration.ui.internal

interface VkLocalTrackLibraryStateHandlerInternal {
}
