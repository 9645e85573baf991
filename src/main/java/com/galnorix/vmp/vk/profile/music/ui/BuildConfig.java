package com.galnorix.vmp.vk.profile.music.ui;

public final class BuildConfig {
}
