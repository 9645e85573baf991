/*
 * Declares a single start method that implementations use to begin their work.
 */
package com.galnorix.vmp.vk.integration.ui.internal

interface VkPlaybackEventSenderInternal {

    fun start()
}
