/*
 * Contract for fragments that state which main page they show, chosen from a fixed set.
 */
package com.galnorix.vmp.common.navigation.screen

interface MainPageFragment {

    val page: Page

    enum class Page {
        LIBRARY,
        FRIENDS,
        COMMUNITIES,
        SEARCH,
        GENERAL,
        EXPLORE,
        MUSIC_UPDATES,
        RADIO,
        SETTINGS,
        DEBUG
    }

}
