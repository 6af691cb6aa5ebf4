/*
 * Share-button handler for a reminder row. It hands the recording's file, located under the
 * external storage root in the folder_name folder by its stored name, to RecordingUtils.shareFile
 * as audio, using the adapter's activity.
 */
package com.alrozo.beebell.adapters;

import android.os.Environment;
import android.view.View;

import com.alrozo.beebell.MyApplication;
import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.MediaKind;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.db.RecordedItem;

class ShareRecordingListener implements View.OnClickListener {
    final StickyReminderAdapter adapter;
    final RecordedItem reminder;

    ShareRecordingListener(StickyReminderAdapter adapter, RecordedItem reminder) {
        this.adapter = adapter;
        this.reminder = reminder;
    }

    @Override
    public void onClick(View v) {
        RecordingUtils.shareFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                MyApplication.getInstance().getAppContext().getString(R.string.folder_name) + "/" +
                reminder.getName(), MediaKind.Audio, adapter.activity);
    }
}
