/*
 * Drives the app's cold start by hand and records what appears on screen. MainActivity is
 * launched, the next activity it started is read from its shadow, and that intent is built in
 * turn, always as LoginActivity. After each screen the show helper prints the visible texts and
 * saves a PNG. The backend is started on a fixed port before any activity exists.
 */
package bric.blueberry.live;

import static bric.blueberry.live.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import backend.BackendServer;
import bric.blueberry.live.ui.user.LoginActivity;
import bric.blueberry.live.ui2.MainActivity;

/**
 * The README's start: the backend stand-in on port 8787, then App and the launcher under Robolectric,
 * doing the host's part only. After each step it prints the texts on screen and writes a screenshot to
 * target/. Not part of the test run (surefire leaves it out); run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    /** The stand-in where the app (blueberry.server unset) and its policy links look, before App is created. */
    @BeforeClass
    public static void backend() {
        BackendServer.start(8787);
    }

    @Test
    public void start() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        show("1 start", main.getWindow().getDecorView());

        // MainActivity starts its next screen asynchronously, so the runner polls until the shadow
        // records an intent.
        waitFor("the next screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        // Unlike peek, get removes the intent from the shadow's queue.
        Intent next = shadowOf(main).getNextStartedActivity();
        System.out.println("started " + next.getComponent().getClassName());
        // The launcher's intent, extras included, is passed on so LoginActivity starts as it would
        // from MainActivity.
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Two seconds of looper time let delayed posts on the login screen run before it is
        // captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        show("2 login", login.getWindow().getDecorView());
    }

    private static void show(String step, View root) throws IOException {
        System.out.println("== " + step);
        // Blank lines from screenText are dropped, and each kept line is indented under the step
        // heading.
        for (String line : AppTestSupport.screenText(root).split("\n")) if (!line.isEmpty()) System.out.println("  " + line);
        // A root that has not been laid out has zero size, and Bitmap.createBitmap rejects zero
        // dimensions, so such a step prints only text.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            // Each run of characters other than ASCII letters and digits becomes one dash; for
            // example, step "2 login" gives target/start-2-login.png. FileOutputStream fails if
            // the target directory is missing.
            File file = new File("target", "start-" + step.replaceAll("[^A-Za-z0-9]+", "-") + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot " + file);
        }
    }
}
