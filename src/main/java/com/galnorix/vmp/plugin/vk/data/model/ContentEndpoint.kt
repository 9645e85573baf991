/*
 * Sealed endpoint hierarchy; ShowMore is a subtype that carries no data.
 */
package com.galnorix.vmp.plugin.vk.data.model

sealed class ContentEndpoint {
    class ShowMore : ContentEndpoint()
}
