/*
 * Declares a singleton object with no members or state.
 */
package com.galnorix.plugin.youtube.data.mapper.item.data

object ItemArtistListMapper {

}
