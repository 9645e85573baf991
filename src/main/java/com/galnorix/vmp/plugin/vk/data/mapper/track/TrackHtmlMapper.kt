/*
 * Finds audio rows in parsed HTML and hands each row's data-audio JSON array to TrackJsonMapper.
 */
package com.galnorix.vmp.plugin.vk.data.mapper.track

import com.galnorix.vmp.plugin.vk.data.model.content.Track
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import org.jsoup.nodes.Element

/**
 * Converter from html to [Track].
 */
object TrackHtmlMapper {

    fun mapAll(document: Element): List<Track> = document.getElementsByClass("audio_row").map(::map)

    fun map(track: Element): Track {
        val container = if (track.hasAttr("data-audio")) {
            track
        } else {
            // jsoup searches the element itself and its descendants. With no match, first() is
            // null and the !! below throws.
            track.getElementsByClass("audio_row").first()
        }

        return TrackJsonMapper.map(Json.parseToJsonElement(container!!.attr("data-audio")).jsonArray)
    }
}
