/*
 * Starts the app the way a launcher would and follows it to the screen it settles on, printing
 * each started activity, the final view tree and, on request, a PNG. The backend starts first so
 * the Application sees its address; launch() then gets the package's launch intent and hands it to
 * follow(), which keeps building whatever activity the previous one started. NATIVE graphics and
 * the fixed 360×780 dp xhdpi qualifiers give views real sizes and pixels for the dump and the
 * screenshot.
 */
package com.elrovex.zgyj.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of a phone's start: Robolectric creates the manifest's Application, the
 * launcher activity is started, and every activity the app starts in turn is brought up, until
 * the screen settles; then the activity on screen and its view tree are printed (and drawn to a
 * PNG with -Dapp.screenshot=FILE.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class LaunchApp {
    /** The backend stand-in, started before Robolectric creates the Application; app.backend points at it. */
    @BeforeClass
    public static void backend() throws Exception {
        backend.Backend.start();
        System.out.println("backend: " + System.getProperty("app.backend"));
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Phone.runningTask(app);
        Activity top = follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println("on screen: " + top.getClass().getName());
        // The decor view is the window's root, so the dump and the screenshot cover every view of
        // the top activity.
        View root = top.getWindow().getDecorView();
        dump(root, 0);
        String png = System.getProperty("app.screenshot");
        if (png != null && !png.isEmpty()) {
            // The bitmap takes the root's laid-out size, which the screen qualifiers determine.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png);
        }
    }

    /** Starts the intent's activity and each one it starts in turn; returns the last one. */
    static Activity follow(Application app, Intent intent) throws Exception {
        Activity top = null;
        // At most 100 activities are followed, so an app that keeps starting screens still ends.
        for (int i = 0; i < 100 && intent != null; i++) {
            System.out.println("start: " + intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            top = Robolectric.buildActivity(cls, intent).setup().get();
            // Cleared so the wait below ends only on a new start.
            intent = null;
            // Waits up to 60 × 50 ms = 3 s for this activity to start another, idling the main
            // looper each round; no start in that time means the screen has settled, and this
            // activity is returned.
            for (int t = 0; t < 60 && intent == null; t++) {
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(app).getNextStartedActivity();
                // Sleeps only while nothing has started, giving background threads time to post
                // their work.
                if (intent == null) Thread.sleep(50);
            }
        }
        return top;
    }

    private static void dump(View v, int depth) {
        StringBuilder sb = new StringBuilder();
        // Two spaces of indent per level of depth.
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Adds the id's resource name; ids without a name throw here and are left out.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
                // an id without a name
            }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        // Sizes are in pixels after layout.
        sb.append(" ").append(v.getWidth()).append('x').append(v.getHeight());
        if (v.getVisibility() != View.VISIBLE) sb.append(" (hidden)");
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
