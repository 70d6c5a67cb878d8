package unnamed;

public class AdConfig {
    /**
     * One shared instance. Its time is changed in place.
     */
    public static final AdConfig DEFAULT = new AdConfig();
    /** Earliest time (ms) of the next interstitial; 0 before the first one. */
    public long nextShowTime = 0L;
}
