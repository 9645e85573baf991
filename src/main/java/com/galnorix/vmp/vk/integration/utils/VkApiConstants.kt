/*
 * Groups string constants for account privacy settings; each enum entry holds its string form in
 * value.
 */
package com.galnorix.vmp.vk.integration.utils

object VkApiConstants {
    object Account {
        object Privacy {
            enum class Key(val value: String) {
                AUDIO("audios")
            }

            /**
             * Each category's value is its lowercase snake_case name, e.g. FRIENDS_OF_FRIENDS
             * gives "friends_of_friends".
             */
            enum class Category(val value: String) {
                ALL("all"),
                FRIENDS("friends"),
                FRIENDS_OF_FRIENDS("friends_of_friends"),
                ONLY_ME("only_me"),
                OTHER("other")
            }
        }
    }
}
