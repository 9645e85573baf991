/*
 * Sealed parent of YouTube results, so when-expressions can cover every YouTube kind.
 */
package com.galnorix.vmp.general.integration.model.item

sealed interface GeneralYouTubeItem : GeneralItem
