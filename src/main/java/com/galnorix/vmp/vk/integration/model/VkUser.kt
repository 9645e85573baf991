/*
 * Sealed user model exposing id and names, where Base adds photo200 and Extended also adds
 * displayName. Both are plain classes, so only the same instance counts as equal.
 */
package com.galnorix.vmp.vk.integration.model

sealed interface VkUser {
    val id: String
    val firstName: String
    val lastName: String

    class Base(
        override val id: String,
        override val firstName: String,
        override val lastName: String,
        val photo200: String?,
    ) : VkUser

    class Extended(
        override val id: String,
        override val firstName: String,
        override val lastName: String,
        val photo200: String?,
        val displayName: String,
    ) : VkUser
}
