package com.galnorix.vmp.feature.vk.account.manager;

public final class BuildConfig {
}
