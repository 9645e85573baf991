package com.galnorix.vmp.local.media;

public final class BuildConfig {
}
