package com.galnorix.vmp.local.media.ui;

public final class BuildConfig {
}
