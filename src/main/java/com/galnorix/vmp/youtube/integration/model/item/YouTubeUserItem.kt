/*
 * User entry for a content block with an optional image.
 */
package com.galnorix.vmp.youtube.integration.model.item

class YouTubeUserItem(
    val id: String,
    val name: String,
    val nickName: String,
    val image: String?
) : YouTubeContentBlockItem
