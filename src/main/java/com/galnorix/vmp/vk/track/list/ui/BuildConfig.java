package com.galnorix.vmp.vk.track.list.ui;

public final class BuildConfig {
}
