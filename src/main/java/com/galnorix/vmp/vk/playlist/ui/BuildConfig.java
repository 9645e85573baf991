package com.galnorix.vmp.vk.playlist.ui;

public final class BuildConfig {
}
