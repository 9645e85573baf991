/*
 * Serializable class with no fields that only scopes the three-value LyricsSource enum.
 */
package com.galnorix.vmp.model;

import java.io.Serializable;

public class Lyrics implements Serializable {
    public enum LyricsSource {
        VK, TRANSLATION, OTHER,
    };
}
