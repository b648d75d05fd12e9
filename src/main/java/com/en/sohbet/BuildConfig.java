package com.en.sohbet;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
