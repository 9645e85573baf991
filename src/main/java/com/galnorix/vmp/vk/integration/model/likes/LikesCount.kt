/*
 * Wraps an Int like count in an inline value class, usually stored unboxed.
 */
package com.galnorix.vmp.vk.integration.model.likes

import kotlin.jvm.JvmInline

@JvmInline
value class LikesCount(
    val count: Int,
)
