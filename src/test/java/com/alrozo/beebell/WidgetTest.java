package com.alrozo.beebell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alrozo.beebell.Activities.RecordedList;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.dao.RecordedItemDao;
import com.alrozo.beebell.db.RecordedItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.WidgetHost.class)
public class WidgetTest {

    /** The home screen's part: Robolectric's AppWidgetManager drops updates sent by provider name
     * and partial updates; a launcher applies them to every widget of that provider, a partial one
     * onto the views it shows. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }

        @Implementation
        protected void partiallyUpdateAppWidget(int[] ids, RemoteViews views) {
            for (int id : ids)
                views.reapply(RuntimeEnvironment.getApplication(), getViewFor(id));
        }
    }

    private Application app;
    private ShadowAppWidgetManager widgets;
    private int widgetId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgetId = widgets.createWidget(Widget.class, R.layout.widget);
        // a launcher builds the widget anew from each full update it gets
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
    }

    /** A tap on the widget's button, as the home screen sends it through its PendingIntent. */
    private void press(int button) {
        widgets.getViewFor(widgetId).findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String recordingText() {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.recordingText)).getText().toString();
    }

    /** The record button starts recording and shows "recording"; enter stops, drops the last
     * row and opens RecordedList. */
    @Test
    public void recordThenEnterDropsRecordingAndOpensList() {
        press(R.id.record);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(RecordingUtils.recorder).getState());
        assertEquals(app.getString(R.string.recording), recordingText());

        press(R.id.enter);
        assertNull(RecordingUtils.recorder);
        assertEquals("", recordingText());
        assertEquals(0, RecordedItemDao.getInstance().getAllCursor().getCount());
        assertEquals(RecordedList.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.drawable.ic_record, shadowOf(((ImageView) widgets.getViewFor(widgetId)
                .findViewById(R.id.record)).getDrawable()).getCreatedFromResId());
    }

    /** Enter while nothing records keeps the saved recordings, and record then starts. */
    @Test
    public void enterWhileIdleKeepsRecordingsAndRecordStillStarts() {
        long saved = RecordedItemDao.getInstance().insert("BeeBell - 3.m4a", 1000L, 2000L, 0);
        press(R.id.enter);
        assertEquals("BeeBell - 3.m4a", RecordedItemDao.getInstance().getById(saved).getName());
        assertEquals(RecordedList.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        press(R.id.record);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(RecordingUtils.recorder).getState());
        press(R.id.record);
    }

    /** The second press on record stops and stores the recording as a status-0 row. */
    @Test
    public void secondPressStopsAndStoresRecording() {
        press(R.id.record);
        press(R.id.record);
        assertNull(RecordingUtils.recorder);
        assertEquals("", recordingText());
        List<RecordedItem> rows = RecordedItemDao.getInstance().getByStatus(0);
        assertEquals(1, rows.size());
        assertEquals("BeeBell - 1.m4a", rows.get(0).getName());
    }
}
