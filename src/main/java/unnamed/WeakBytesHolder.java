package unnamed;

import java.lang.ref.WeakReference;

/** A {@link ByteArrayHolder} whose bytes are computed on demand and only held weakly. */
public abstract class WeakBytesHolder extends ByteArrayHolder {

  public static final WeakReference<byte[]> EMPTY_REF = new WeakReference<>(null);

  public WeakReference<byte[]> cachedBytes;

  /**
   * The cache starts empty, so the first getBytes call runs computeBytes.
   */
  public WeakBytesHolder(byte[] bytes) {
    super(bytes);
    cachedBytes = EMPTY_REF;
  }

  /**
   * Cached bytes may be collected at any time and are then recomputed. The lock keeps concurrent
   * callers from computing twice.
   */
  @Override
  public final byte[] getBytes() {
    synchronized (this) {
      byte[] bytes = cachedBytes.get();
      if (bytes == null) {
        bytes = computeBytes();
        cachedBytes = new WeakReference<>(bytes);
      }
      return bytes;
    }
  }

  /** Subclasses must implement this to compute the bytes. */
  public abstract byte[] computeBytes();
}
