/*
 * Sealed parent of VK results, so when-expressions can cover every VK kind.
 */
package com.galnorix.vmp.general.integration.model.item

sealed interface GeneralVkItem : GeneralItem
