/*
 * Home-screen widget with an enter button and a record button. onUpdate wires both buttons to
 * broadcasts back to this class with the btnEnter and btnRecord actions. onReceive handles those
 * actions by toggling a recording through RecordingUtils and updating the chronometer, icon and
 * label, then pushes the changed views to every instance of the widget. isRecording is static, so
 * it survives between broadcasts, since each broadcast is handled by a new provider object. Enter
 * opens RecordedList and, if a recording is running, stops it and deletes the last stored recorded
 * item.
 */
package com.alrozo.beebell;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.SystemClock;
import android.widget.RemoteViews;

import com.alrozo.beebell.Activities.RecordedList;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.db.RecordedItemDao;

import java.io.File;

/**
 * Implementation of App Widget functionality.
 * Responsible for handling widget layout and updates.
 */
public class Widget extends AppWidgetProvider {

    public ComponentName componentName;
    RemoteViews remoteViews;
    static boolean isRecording = false;
    Intent openListIntent;
    private Long lastRecordId;

    /**
     * When recordingEnabled is true, creates a BeeBell folder under external storage if it is
     * missing, then starts recording. When it is false, nothing happens.
     */
    private void startRecording(boolean recordingEnabled) {

        if (recordingEnabled) {
            File folder = new File(Environment.getExternalStorageDirectory() +
                    "/BeeBell");

            if (!folder.exists()) {
                folder.mkdir();
            }
            RecordingUtils.getInstance().startRecording();

        }
    }

    /**
     * Moves to the last row of the DAO's full cursor and deletes the item with that id. An empty
     * cursor sets lastRecordId to 0 and deletes nothing.
     */
    public void dropLastRecord() {
        Cursor cursor = com.alrozo.beebell.dao.RecordedItemDao.getInstance().getAllCursor();
        if (cursor != null) {
            cursor.moveToLast();
            int index = cursor.getColumnIndex(RecordedItemDao.Properties.id.columnName);

            if (cursor.getCount() < 1) {
                lastRecordId = 0L;
            } else {

                lastRecordId = cursor.getLong(index);
                //Remove the most recent recorded item
                com.alrozo.beebell.dao.RecordedItemDao.getInstance().deleteRecordedItem(lastRecordId);

            }
            cursor.close();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
        // Actions not listed here still fall through, with no change to push to the widget.
        switch (intent.getAction()) {
            case "com.alrozo.beebell.Widget.btnEnter":

                openListIntent = new Intent(context, RecordedList.class);
                openListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //To Reset chronometer to 0 if it is still running when we pushed btnEnter button
                remoteViews.setChronometer(R.id.chronometer, SystemClock.elapsedRealtime(), null, false);
                remoteViews.setImageViewResource(R.id.record, R.drawable.ic_record);
                // Only a running recording is stopped and dropped; the saved ones stay.
                if (isRecording) {
                    // Flips the flag back to false before stopping, so the next record press
                    // starts a new recording.
                    isRecording = !isRecording;
                    RecordingUtils.getInstance().stopRecording();
                    dropLastRecord();
                }
                remoteViews.setTextViewText(R.id.recordingText, "");
                // The intent carries FLAG_ACTIVITY_NEW_TASK because a receiver context has no task
                // of its own to start the activity in.
                context.startActivity(openListIntent);

                break;

            case "com.alrozo.beebell.Widget.btnRecord":
                if (!(isRecording)) {

                    remoteViews.setImageViewResource(R.id.record, R.drawable.ic_stop);
                    isRecording = !isRecording;

                    startRecording(true);
                    remoteViews.setTextViewText(R.id.recordingText, context.getString(R.string.recording));
                    // The base is the current elapsed time, so the chronometer counts up from zero
                    // while recording.
                    remoteViews.setChronometer(R.id.chronometer, SystemClock.elapsedRealtime(), null, true);
                } else {

                    remoteViews.setImageViewResource(R.id.record, R.drawable.ic_record);
                    isRecording = !isRecording;
                    RecordingUtils.getInstance().stopRecording();
                    remoteViews.setTextViewText(R.id.recordingText, "");
                    //To Reset chronometer to 0
                    remoteViews.setChronometer(R.id.chronometer, SystemClock.elapsedRealtime(), null, false);
                }

                break;
        }
        // Applies the changes made in this call to every instance of this widget. A partial update
        // keeps the buttons' PendingIntents that onUpdate set.
        componentName = new ComponentName(context, Widget.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(componentName), remoteViews);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);

        Intent openList = new Intent(context, Widget.class);
        openList.setAction("com.alrozo.beebell.Widget.btnEnter");
        // Both buttons use request code 0, but their actions differ, so the two intents are not
        // equal and each gets its own PendingIntent.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, openList, 0);
        remoteViews.setOnClickPendingIntent(R.id.enter, pi);

        Intent startRecording = new Intent(context, Widget.class);
        startRecording.setAction("com.alrozo.beebell.Widget.btnRecord");
        PendingIntent startIntent = PendingIntent.getBroadcast(context, 0, startRecording, 0);
        remoteViews.setOnClickPendingIntent(R.id.record, startIntent);

        // Unlike the partial update in onReceive, this replaces the whole layout and sets both
        // click intents on every listed widget.
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }
}
