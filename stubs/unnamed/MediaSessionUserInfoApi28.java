// Stand-in for a library type that the fragments in unnamed use; no registry here serves it.
package unnamed;

import android.media.session.MediaSessionManager;

public class MediaSessionUserInfoApi28 extends MediaSessionUserInfoImpl {
    public MediaSessionUserInfoApi28(String packageName, int pid, int uid) {
        super(packageName, pid, uid);
    }

    public MediaSessionUserInfoApi28(MediaSessionManager.RemoteUserInfo info) {
        super(info.getPackageName(), info.getPid(), info.getUid());
    }
}
