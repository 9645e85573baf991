/*
 * Serializable request body that names one browse target, plus the inherited client context.
 */
package com.galnorix.plugin.youtube.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
class BrowseRequest(val browseId: String) : BaseRequest()
