package com.galnorix.vmp.player;

public final class BuildConfig {
}
