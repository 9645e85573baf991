package com.galnorix.vmp.youtube.integration.ui;

public final class BuildConfig {
}
