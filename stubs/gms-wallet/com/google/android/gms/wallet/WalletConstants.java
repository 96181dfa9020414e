// Stand-in for Google Pay (play-services-wallet) (not served by Maven Central); offline, called members only.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;
}
