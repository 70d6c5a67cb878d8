// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

public final class AdFlags {
    public static final Flag<Long> deviceFlag = new Flag<>("gads:device_info_caching_expiry_ms:expiry", 300_000L);
}
