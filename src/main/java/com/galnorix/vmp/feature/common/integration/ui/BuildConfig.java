package com.galnorix.vmp.feature.common.integration.ui;

public final class BuildConfig {
}
