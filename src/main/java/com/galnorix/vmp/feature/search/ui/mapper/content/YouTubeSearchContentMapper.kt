/*
 * Declares a singleton object that has no members.
 */
package com.galnorix.vmp.feature.search.ui.mapper.content

object YouTubeSearchContentMapper
