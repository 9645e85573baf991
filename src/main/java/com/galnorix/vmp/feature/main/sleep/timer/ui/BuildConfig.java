package com.galnorix.vmp.feature.main.sleep.timer.ui;

public final class BuildConfig {
}
