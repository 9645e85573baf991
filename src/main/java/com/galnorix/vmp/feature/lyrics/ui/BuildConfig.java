package com.galnorix.vmp.feature.lyrics.ui;

public final class BuildConfig {
}
