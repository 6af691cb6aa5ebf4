package com.alrozo.beebell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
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

    /** The home screen's part: Robolectric's AppWidgetManager drops updates sent by provider name;
     * a launcher applies them to every widget of that provider. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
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
    }

    /** A tap on the widget's button, as the home screen sends it through its PendingIntent. */
    private void press(int button) {
        widgets.getViewFor(widgetId).findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String recordingText() {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.recordingText)).getText().toString();
    }

    /** J14: the record button starts recording and shows "recording"; enter stops, drops the last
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
    }

    /** J14: the second press on record stops and stores the recording as a status-0 row. */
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
