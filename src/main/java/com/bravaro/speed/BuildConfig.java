package com.bravaro.speed;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.bravaro.speed";
    public static final String BUILD_TYPE = "release";
    public static final String CLIENT = "YOUR_GOOGLE_CLIENT_ID";
    public static final boolean DEBUG = false;
    public static final String ENCRYPT = "YOUR_ENCRYPTION_KEY";
    public static final String PUBLIC = "YOUR_PUBLIC_KEY";
    public static final String SECRET = "YOUR_SECRET_KEY";
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "1.2";
}
