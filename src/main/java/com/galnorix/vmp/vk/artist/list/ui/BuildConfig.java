package com.galnorix.vmp.vk.artist.list.ui;

public final class BuildConfig {
}
