package com.galnorix.vmp.vk.library.ui;

public final class BuildConfig {
  public BuildConfig() {
  }
}
