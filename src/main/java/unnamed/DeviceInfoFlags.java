package unnamed;

import com.google.android.gms.internal.ads.m;

public final class DeviceInfoFlags {
    /**
     * Device info cache expiry in milliseconds.
     */
    public static final m<Long> deviceInfoCacheExpiry =
            m.e("gads:device_info_caching_expiry_ms:expiry", 300_000L);
}
