package com.galnorix.vmp.feature.monetization.ads;

public final class BuildConfig {
}
