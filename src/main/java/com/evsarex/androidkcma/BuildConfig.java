package com.evsarex.androidkcma;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
