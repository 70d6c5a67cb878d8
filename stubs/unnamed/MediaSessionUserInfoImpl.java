// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

import android.text.TextUtils;

import java.util.Objects;

/** Users are the same when package, pid and uid all match. */
public abstract class MediaSessionUserInfoImpl {
    public final String packageName;
    public final int pid;
    public final int uid;

    public MediaSessionUserInfoImpl(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MediaSessionUserInfoImpl)) {
            return false;
        }
        MediaSessionUserInfoImpl info = (MediaSessionUserInfoImpl) other;
        // Pid always counts; androidx skips pid when one is negative.
        return pid == info.pid && uid == info.uid && TextUtils.equals(packageName, info.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, pid, uid);
    }
}
