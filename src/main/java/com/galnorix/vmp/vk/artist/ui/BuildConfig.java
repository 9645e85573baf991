package com.galnorix.vmp.vk.artist.ui;

public final class BuildConfig {
}
