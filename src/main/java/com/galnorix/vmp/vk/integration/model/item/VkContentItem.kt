/*
 * Sealed root of the content item hierarchy; its direct subtypes must share its package and
 * module.
 */
package com.galnorix.vmp.vk.integration.model.item

sealed interface VkContentItem
