/*
 * Catalog block with a title, a subtitle and up to three images, any of which may be null.
 */
package com.galnorix.vmp.vk.integration.model.item.catalog

class VkSnippetsCatalogBlock(
    override val id: String,
    val title: String,
    val subTitle: String,
    val images: Triple<String?, String?, String?>
) : VkCatalogBlock
