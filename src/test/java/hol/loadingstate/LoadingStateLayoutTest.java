package hol.loadingstate;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingStateLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showsOneStateAtATime() {
        LoadingStateLayout layout = new LoadingStateLayout(context);
        View data = new TextView(context);
        layout.addView(data);
        View loading = layout.findViewById(R.id.ls__loading);
        View empty = layout.findViewById(R.id.ls__empty);
        View error = layout.findViewById(R.id.ls__error);

        assertEquals(View.VISIBLE, data.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());

        layout.showLoading();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, data.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());

        layout.showEmpty();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());

        layout.showError();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());

        layout.showData();
        assertEquals(View.VISIBLE, data.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(LoadingStateLayout.STATE_DATA, layout.getState());
    }

    @Test
    public void tapsOnEmptyAndErrorAskToReload() {
        LoadingStateLayout layout = new LoadingStateLayout(context);
        final int[] calls = new int[2];
        layout.setOnReloadingListener(new LoadingStateLayout.ReloadingListener() {
            @Override
            public void onReloadEmpty() {
                calls[0]++;
            }

            @Override
            public void onReloadError() {
                calls[1]++;
            }
        });
        layout.showEmpty();
        layout.findViewById(R.id.ls__empty).performClick();
        layout.showError();
        layout.findViewById(R.id.ls__error).performClick();
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
        TextView text = layout.findViewById(R.id.ls__empty).findViewById(android.R.id.text1);
        assertEquals(context.getString(R.string.loading_empty), text.getText().toString());
    }
}
