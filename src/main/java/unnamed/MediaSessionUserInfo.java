/*
 * Wraps a media session user's package name, pid and uid in an implementation chosen by SDK level,
 * and delegates equality and hashing to it.
 */
package unnamed;

import android.media.session.MediaSessionManager;
import android.os.Build;

/**
 * Information of a media session user.
 */
public final class MediaSessionUserInfo {

  public MediaSessionUserInfoImpl impl;

  public MediaSessionUserInfo(String packageName, int pid, int uid) {
    // API 28 and later use the RemoteUserInfo-based implementation.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      impl = new MediaSessionUserInfoApi28(packageName, pid, uid);
    } else {
      impl = new MediaSessionUserInfoLegacy(packageName, pid, uid);
    }
  }

  /**
   * RemoteUserInfo exists only from API 28, so this constructor can only be reached there.
   */
  public MediaSessionUserInfo(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
    impl = new MediaSessionUserInfoApi28(remoteUserInfo);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof MediaSessionUserInfo)) {
      return false;
    }
    // Two wrappers are equal exactly when their implementations are equal.
    return impl.equals(((MediaSessionUserInfo) other).impl);
  }

  @Override
  public int hashCode() {
    return impl.hashCode();
  }

}
