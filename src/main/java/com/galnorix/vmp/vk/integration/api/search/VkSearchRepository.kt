/*
 * Declares an empty interface for search access; it has no members.
 */
package com.galnorix.vmp.vk.integration.api.search

interface VkSearchRepository
