/*
 * Serializable base for request bodies; every subclass carries a client context, defaulting to
 * Context.defaultContext().
 */
package com.galnorix.plugin.youtube.data.network.model.request

import com.galnorix.plugin.youtube.data.network.model.Context
import kotlinx.serialization.Serializable

@Serializable
abstract class BaseRequest(val context: Context = Context.defaultContext())
