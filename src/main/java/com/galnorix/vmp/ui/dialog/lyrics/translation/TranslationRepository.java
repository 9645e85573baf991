/*
 * Maps language code strings to EN, RU or OTHER, and maps them back to lowercase codes through
 * toString.
 */
package com.galnorix.vmp.ui.dialog.lyrics.translation;

import androidx.annotation.NonNull;

public class TranslationRepository {
    public enum TranslationCode {
        EN("en"),
        RU("ru"),
        OTHER("other");

        private final String value;

        TranslationCode(String value) {
            this.value = value;
        }

        public static TranslationCode fromValue(String value) {
            TranslationCode code;
            try {
                // Uppercasing makes "en" match EN; an unknown code such as "de", or null, throws
                // and is caught, giving OTHER.
                code = TranslationCode.valueOf(value.toUpperCase());
            } catch (Exception e) {
                code = OTHER;
            }
            return code;
        }

        @NonNull
        @Override
        public String toString() {
            return this.value;
        }
    }
}
