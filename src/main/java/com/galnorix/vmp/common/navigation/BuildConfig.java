package com.galnorix.vmp.common.navigation;

public final class BuildConfig {
}
