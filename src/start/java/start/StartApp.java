/*
 * Runs the app screen by screen as a Robolectric test. It builds each activity through to resumed
 * and advances the main looper three seconds so that delayed posts run. It then reads the visible
 * texts and draws the window into a PNG. The next step takes the intent of whatever activity that
 * screen started. The walk stops after ten screens or as soon as a screen starts nothing.
 */
package start;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start command (README): runs the launcher activity (or -Dactivity=class) under Robolectric,
 * follows each activity it opens, prints each screen's visible texts and writes its screenshot to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The activity property names a class in the app's own package. Without it the launcher
        // intent is used, which is null for a package with no launcher activity, and then the loop
        // never runs.
        Intent intent = System.getProperty("activity") != null
                ? new Intent().setClassName(app, System.getProperty("activity"))
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        // The cap of ten stops screens that keep opening one another from looping forever.
        for (int step = 1; intent != null && step <= 10; step++) {
            String name = intent.getComponent().getClassName();
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            View root = activity.getWindow().getDecorView();
            System.out.println("== Screen " + step + ": " + name);
            printTexts(root);
            // Width and height are kept at least 1 because createBitmap rejects zero, for example
            // for a root that was never laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(screens, step + "-" + type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot: " + file);
            // getNextStartedActivity removes the intent it returns, and returns null once no
            // further activity was started.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
