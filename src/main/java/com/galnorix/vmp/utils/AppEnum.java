/*
 * Names the keys under which app settings are stored, as an enum whose toString returns the stored
 * key text rather than the constant name, so a constant can be passed wherever a preference key
 * string is needed.
 */
package com.galnorix.vmp.utils;

import androidx.annotation.NonNull;

public class AppEnum
{
    public enum PrefKey
    {
        USER("USER"),

        UID("uid"),
        SID("xsid"),
        WALL_OFFSET("wall_offset"),
        CACHE_ORDER("CACHE_ORDER"),
        SEARCH_HISTORY("SEARCH_HISTORY"),
        STATUS_BROADCAST("STATUS_BROADCAST"),
        PLAYLIST_LIST("PLAYLIST_LIST"),
        TUTOR_REORDER("TUTOR_REORDER"),
        TUTOR_SLIDE("TUTOR_SLIDE"),
        IS_REPEAT_ONE("playback_is_repeat_one"),
        IS_SHUFFLE("playback_is_shuffle"),
        IS_TOTAL_TIME_DISPLAYED("playback_is_total_time_displayed"),
        LOGIN_BY_CREDITS("login_by_credits"),

        PROXY_SELECTED_ID("proxy_selected_id"),
        PROXY_NATIVE_LIST("proxy_native_list"),
        PROXY_CUSTOM_LIST("proxy_custom_list");

        private final String text;

        PrefKey(String text) {
            this.text = text;
        }

        @NonNull
        @Override
        public String toString() {
            // The stored text can differ from the constant name: SID yields "xsid", so name() and
            // toString() are not interchangeable.
            return text;
        }
    }
}
