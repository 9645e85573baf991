package com.galnorix.vmp.vk.integration.ui;

public final class BuildConfig {
  public BuildConfig() {
  }
}
