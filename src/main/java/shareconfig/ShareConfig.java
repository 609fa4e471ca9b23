/*
 * Holds the platform list that a share board offers. The array is kept as given, not copied, so a
 * caller that changes the array changes the config.
 */
package shareconfig;

import shareplatform.SharePlatform;

/**
 * Which platforms the share board offers.
 */
public class ShareConfig {
    private final SharePlatform[] platforms;

    public ShareConfig(SharePlatform... platforms) {
        this.platforms = platforms;
    }

    /** Every platform. */
    public static ShareConfig getDefault() {
        return new ShareConfig(SharePlatform.values());
    }

    /**
     * Same as getDefault: every SharePlatform value, in declaration order.
     */
    public static ShareConfig defaults() {
        return getDefault();
    }

    public SharePlatform[] getPlatforms() {
        return platforms;
    }
}
