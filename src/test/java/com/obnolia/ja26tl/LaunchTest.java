/*
 * Checks under Robolectric that the app's launcher intent opens OnekeyActivity. It also checks
 * that, once that activity is set up, tv_next, tv_privacy and tv_agreement each have a click
 * listener.
 */
package com.obnolia.ja26tl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obnolia.ja26tl.activity.OnekeyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherIntentOpensOneTapLoginWithItsThreeTappableTexts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher entry. If there is none, the intent is null and
        // the next line fails.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(OnekeyActivity.class.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so its views and listeners
        // are in place.
        Activity activity = Robolectric.buildActivity(OnekeyActivity.class, intent).setup().get();
        for (int id : new int[] {R.id.tv_next, R.id.tv_privacy, R.id.tv_agreement}) {
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }
    }
}
