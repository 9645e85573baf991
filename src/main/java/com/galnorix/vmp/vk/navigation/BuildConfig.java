package com.galnorix.vmp.vk.navigation;

public final class BuildConfig {
  public BuildConfig() {
  }
}
