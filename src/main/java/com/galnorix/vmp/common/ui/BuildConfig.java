package com.galnorix.vmp.common.ui;

public final class BuildConfig {
}
