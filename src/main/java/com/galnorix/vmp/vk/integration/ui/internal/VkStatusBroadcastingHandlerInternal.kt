/*
 * Contract exposing a single start() call and nothing to stop it.
 */
package com.galnorix.vmp.vk.integration.ui.internal

interface VkStatusBroadcastingHandlerInternal {

    fun start()
}
