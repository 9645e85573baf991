/*
 * Memberless abstract serializable base that response classes can extend.
 */
package com.galnorix.vmp.plugin.vk.data.model.api

import kotlinx.serialization.Serializable

@Serializable
abstract class PaginatedApiResponse
