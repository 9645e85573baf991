package com.galnorix.vmp.plugin.vk.data.model.api.common

interface CommonOwnerDataResponseApi {
    val firstItems: List<*>

    val secondItems: List<*>

    val thirdItems: List<*>

    companion object {
        // List<Nothing> fits any List element type, so implementers can return these for an empty
        // section.
        val first = emptyList<Nothing>()
        val second = emptyList<Nothing>()
        val third = emptyList<Nothing>()
    }
}
