/*
 * Supplies the shared pipeline for catalog block mappers. mapBlock calls the subclass's matches,
 * takes the data-id of the first element carrying one and passes it with the block to parseBlock,
 * returning null when matching fails. Helpers cover title, subtitle, header presence, the
 * following block's id and failure-tolerant parsing.
 */
package com.galnorix.vmp.plugin.vk.data.api.catalog.mapper

import com.galnorix.core.utils.jsoup.getLastText
import com.galnorix.core.utils.text.emptyToNull
import com.galnorix.vmp.plugin.vk.data.model.catalog.BaseCatalogBlock
import org.jsoup.nodes.Element

abstract class BaseCatalogPageBlockMapper<T : BaseCatalogBlock> {
    /**
     * Reads from the last element with the class, not the first.
     */
    protected fun Element.getBlockText(className: String) = getElementsByClass(className).getLastText().emptyToNull()

    protected fun Element.getTitle() = getBlockText("CatalogBlock__title")

    protected fun Element.getSubtitle() = getBlockText("CatalogBlock__subtitleText")

    fun mapBlock(block: Element): BaseCatalogBlock? {
        if (!matches(block)) return null

        // !! throws when a matched block has no data-id on itself or on any descendant, so matches
        // should only accept blocks that carry one.
        val blockId = block.getElementsByAttribute("data-id").first()!!.attr("data-id")

        return parseBlock(blockId, block)
    }

    protected abstract fun parseBlock(id: String, element: Element): BaseCatalogBlock?

    protected abstract fun matches(element: Element): Boolean

    /* =======================HELPERS================= */

    protected fun Element.hasHeader(): Boolean {
        return getElementsByClass("CatalogBlock__layout--header").isNotEmpty()
                || getElementsByClass("CatalogBlock__layout--header_extended").isNotEmpty()
    }

    protected fun Element.getNextBlockId(): String? {
        return getElementsByAttribute("data-next").attr("data-id").emptyToNull()
    }

    /**
     * Runs the parse step and gives null when it fails; cancellation is rethrown.
     */
    protected inline fun <R> runSafely(block: () -> R): R? = try {
        block()
    } catch (e: Exception) {
        if (e is kotlin.coroutines.cancellation.CancellationException) throw e
        null
    }
}
