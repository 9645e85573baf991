package com.galnorix.vmp.plugin.vk.data.api.common.model

/**
 * [id] id группы, если число отрицательное
 */
class GroupId(id: String) {
    /**
     * Only one leading minus is dropped: "-123" becomes "123", and "123" stays "123".
     */
    val value = id.removePrefix("-")
}
