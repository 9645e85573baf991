/*
 * VK artist result, matched both as a VK item and as an artist.
 */
package com.galnorix.vmp.general.integration.model.item

class GeneralVkArtistItem : GeneralVkItem, GeneralArtistItem
