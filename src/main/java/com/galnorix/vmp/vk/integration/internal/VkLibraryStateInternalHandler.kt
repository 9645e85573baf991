/*
 * Declares no members; its implementation reacts to library state events.
 */
package com.galnorix.vmp.vk.integration.internal

internal interface VkLibraryStateInternalHandler {
}
