package com.galnorix.vmp.feature.radio.integration.ui;

public final class BuildConfig {
}
