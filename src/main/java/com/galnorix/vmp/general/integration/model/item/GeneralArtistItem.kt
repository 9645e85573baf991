/*
 * Marks an artist result that may be held in a content block's items.
 */
package com.galnorix.vmp.general.integration.model.item

interface GeneralArtistItem : GeneralBlockItem
