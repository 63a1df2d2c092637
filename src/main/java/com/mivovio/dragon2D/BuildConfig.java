package com.mivovio.dragon2D;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
