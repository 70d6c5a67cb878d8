/*
 * Two small checks run under Robolectric. TaskUtils.awaitResult must wait until a Task is
 * completed from another thread and then return that task's result. MediaSessionUserInfo objects
 * built from the same three values must be equal, and a different first or third value must make
 * them unequal.
 */
package com.es.sunsetphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.MediaSessionUserInfo;
import unnamed.TaskUtils;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {
    @Test
    public void awaitResultReturnsOnceTheTaskCompletesOnAnotherThread() throws Exception {
        final TaskCompletionSource<String> source = new TaskCompletionSource<>();
        // The result may be set before or after awaitResult is reached; either way "done" must
        // come back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                source.setResult("done");
            }
        }).start();
        assertEquals("done", TaskUtils.awaitResult(source.getTask()));
    }

    @Test
    public void sessionUsersMatchOnPackagePidAndUid() {
        assertEquals(new MediaSessionUserInfo("a.b", 1, 2), new MediaSessionUserInfo("a.b", 1, 2));
        assertNotEquals(new MediaSessionUserInfo("a.b", 1, 2), new MediaSessionUserInfo("a.b", 1, 3));
        assertNotEquals(new MediaSessionUserInfo("a.b", 1, 2), new MediaSessionUserInfo("a.c", 1, 2));
    }
}
