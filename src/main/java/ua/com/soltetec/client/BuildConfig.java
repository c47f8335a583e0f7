package ua.com.soltetec.client;

/**
 * Build constants that the app reads.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "ua.com.soltetec.client";
    public static final boolean IS_PRODUCTION = false;
}
