package com.galnorix.vmp.common.ui.utils;

public final class BuildConfig {
}
