package xyz.welnolix.android.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import xyz.welnolix.android.base.R;
import xyz.welnolix.android.base.view.dialog.CustomDialog;
import xyz.welnolix.android.image.glide.GlideApp;
import xyz.welnolix.android.image.glide.GlideRequests;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MajorActivityTest {

    public static class SteppedActivity extends MajorActivity {
        static boolean setLayout = true;
        final List<String> steps = new ArrayList<>();
        boolean consumeBack;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected boolean beforeSetLayout() {
            steps.add("before");
            return setLayout;
        }

        @Override
        protected void initLayout() {
            steps.add("layout");
            setContentView(new FrameLayout(this));
        }

        @Override
        protected void onDoNotSetLayout() {
            steps.add("noLayout");
        }

        @Override
        protected boolean handleKeyBack(int keyCode, KeyEvent event) {
            steps.add("key");
            return consumeBack;
        }

        @Override
        public void goback() {
            steps.add("goback");
            super.goback();
        }
    }

    @Test
    public void setsTheLayoutOnlyWhenBeforeSetLayoutAllows() {
        SteppedActivity.setLayout = true;
        SteppedActivity shown = Robolectric.buildActivity(SteppedActivity.class).setup().get();
        assertEquals("[before, layout]", shown.steps.toString());

        SteppedActivity.setLayout = false;
        SteppedActivity skipped = Robolectric.buildActivity(SteppedActivity.class).setup().get();
        assertEquals("[before, noLayout]", skipped.steps.toString());
        SteppedActivity.setLayout = true;
    }

    @Test
    public void backGoesToHandleKeyBackThenGoback() {
        SteppedActivity activity = Robolectric.buildActivity(SteppedActivity.class).setup().get();
        activity.consumeBack = true;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());

        activity.consumeBack = false;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals("[before, layout, key, key, goback]", activity.steps.toString());
    }

    @Test
    public void customDialogShowsItsTextsAndRunsTheButton() {
        SteppedActivity activity = Robolectric.buildActivity(SteppedActivity.class).setup().get();
        final int[] clicked = {0};
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .setTitle("Title")
                .setMessage("Message")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        clicked[0] = which;
                    }
                })
                .show();
        assertTrue(dialog.isShowing());
        assertEquals("Message", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        Button ok = dialog.findViewById(R.id.button1);
        ok.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void glideAppGivesGlideRequests() {
        GlideRequests requests = GlideApp.with(RuntimeEnvironment.getApplication());
        assertNotNull(requests);
        assertNotNull(requests.load("https://example.invalid/a.png"));
    }
}
