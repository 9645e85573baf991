/*
 * A titled block whose images are held as exactly three strings in a Triple.
 */
package com.galnorix.vmp.plugin.vk.data.model.catalog

class SnippetsCatalogBlock(
    val id: String,
    val title: String,
    val subTitle: String,
    val images: Triple<String, String, String>
) : CatalogBlock
