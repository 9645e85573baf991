/*
 * Gson model that reads a language code from the JSON field "lang".
 */
package com.galnorix.vmp.ui.dialog.lyrics.translation;

import com.google.gson.annotations.SerializedName;

public class LanguageCodeResponse {
    @SerializedName("lang")
    private String language;
}
