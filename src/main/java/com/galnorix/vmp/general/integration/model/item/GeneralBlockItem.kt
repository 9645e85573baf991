/*
 * Marks results that a GeneralContentBlockItem may hold in its items list.
 */
package com.galnorix.vmp.general.integration.model.item

interface GeneralBlockItem : GeneralItem
