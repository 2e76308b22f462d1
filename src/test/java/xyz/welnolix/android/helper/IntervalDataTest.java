package xyz.welnolix.android.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import xyz.welnolix.android.utils.IntervalData;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntervalDataTest {

    @Test
    public void valueLastsForTheInterval() {
        IntervalData<String> data = new IntervalData<>(1000L);
        assertNull(data.getValue());
        data.setValue("a");
        assertEquals("a", data.get());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        assertNull(data.getValue());
        // takeValue gives the stale value too.
        assertEquals("a", data.takeValue());
        data.set("b");
        assertEquals("b", data.getValue());
    }
}
