// Stand-in for the device that hosts the app: Robolectric runs it on this JVM. The README's start
// command runs this class by name: it sends the manifest's launcher intent as a user's launcher
// would, brings up that screen and saves a screenshot of it under target/.
package com.obnolia.ja26tl.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.ja26tl.R;
import com.obnolia.ja26tl.TestSupport;
import com.obnolia.ja26tl.standin.StandInServices;
import com.selrono.noventatres.activity.BaseActivity;
import com.selrono.noventatres.dialog.LoadBeanDlg;
import com.selrono.noventatres.fragment.DynamicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void launcher() throws Exception {
        StandInServices.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screenshot(Robolectric.buildActivity(screen, intent).setup().get(), "launcher.png");
    }

    /** Puts DynamicFragment into a BaseActivity, waits for its hot feed, saves a screenshot. */
    @Test
    public void dynamicFragment() throws Exception {
        StandInServices.start();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        DynamicFragment fragment = new DynamicFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView hot = fragment.getView().findViewById(R.id.rlv);
        TestSupport.waitFor(() -> hot.getAdapter().getItemCount() > 0);
        screenshot(activity, "dynamic_fragment.png");
    }

    /** Builds and shows a LoadBeanDlg from an activity, saves a screenshot of the dialog. */
    @Test
    public void loadBeanDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        new LoadBeanDlg(activity, "http://cdn.example/bean.png", true, () -> { }).builder().show();
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "load_bean_dialog.png");
    }

    /** Draws the activity's window into target/NAME. */
    public static void screenshot(Activity activity, String name) throws IOException {
        screenshot(activity.getWindow().getDecorView(), name);
    }

    public static void screenshot(View root, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
