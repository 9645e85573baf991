package com.galnorix.vmp.feature.main.proxy.ui;

public final class BuildConfig {
}
