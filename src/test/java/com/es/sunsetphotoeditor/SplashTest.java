package com.es.sunsetphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.es.sunsetphotoeditor.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


import unnamed.ConfigStore;
import unnamed.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void splashActivatesFetchedConfigAndOpensHome() throws Exception {
        ConfigStore.getInstance().values.put("adm_banner", "banner-unit");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // The startup work runs on Rx's own threads; the splash then waits 3.5 s.
        for (int i = 0; i < 50 && shadowOf(splash).getNextStartedActivity() == null && !splash.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(splash.isFinishing());
        assertEquals("banner-unit", RemoteConfig.getInstance().getString("adm_banner"));
    }
}
