package com.samsung.srctj.infoalarmclock;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
