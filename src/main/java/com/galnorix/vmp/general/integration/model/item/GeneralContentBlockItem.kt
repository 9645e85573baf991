/*
 * Groups block items; reading items before assigning them throws
 * UninitializedPropertyAccessException.
 */
package com.galnorix.vmp.general.integration.model.item

abstract class GeneralContentBlockItem<out T : GeneralBlockItem> : GeneralItem {
    lateinit var items: List<@UnsafeVariance T>
}
