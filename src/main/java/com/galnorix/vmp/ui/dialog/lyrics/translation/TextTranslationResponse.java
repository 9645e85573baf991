/*
 * Gson model that reads the JSON field "text" as an array of strings.
 */
package com.galnorix.vmp.ui.dialog.lyrics.translation;

import com.google.gson.annotations.SerializedName;

public class TextTranslationResponse {
    @SerializedName("text")
    private String[] text;
}
