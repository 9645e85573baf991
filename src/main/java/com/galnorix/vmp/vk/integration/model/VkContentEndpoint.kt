/*
 * Sealed endpoint hierarchy whose only variant, ShowMore, is compared by reference.
 */
package com.galnorix.vmp.vk.integration.model

sealed class VkContentEndpoint {
    class ShowMore : VkContentEndpoint()
}
