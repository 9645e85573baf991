package com.galnorix.vmp.feature.common.search.ui;

public final class BuildConfig {
}
