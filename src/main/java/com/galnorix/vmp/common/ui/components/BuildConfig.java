package com.galnorix.vmp.common.ui.components;

public final class BuildConfig {
}
