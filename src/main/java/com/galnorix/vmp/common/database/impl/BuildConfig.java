package com.galnorix.vmp.common.database.impl;

public final class BuildConfig {
}
