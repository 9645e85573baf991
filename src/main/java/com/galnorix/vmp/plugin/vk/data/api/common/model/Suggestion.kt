/*
 * Plain holder pairing a suggestion id with its title, both non-null strings.
 */
package com.galnorix.vmp.plugin.vk.data.api.common.model

class Suggestion(
    val id: String,
    val title: String
)
