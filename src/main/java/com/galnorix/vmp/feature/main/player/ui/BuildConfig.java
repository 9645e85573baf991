package com.galnorix.vmp.feature.main.player.ui;

public final class BuildConfig {
}
