// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the flag that is in force. */
public final class FlagRegistry {
    public static final AtomicReference<Flag<Long>> supplier = new AtomicReference<>(AdFlags.deviceFlag);
}
