package com.alrozo.beebell.adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.alrozo.beebell.MyApplication;
import com.alrozo.beebell.R;
import com.alrozo.beebell.db.RecordedItem;

import java.io.File;

class PlayRecordingListener implements View.OnClickListener {
    final StickyReminderAdapter adapter;
    final RecordedItem reminder;

    PlayRecordingListener(StickyReminderAdapter adapter, RecordedItem reminder) {
        this.adapter = adapter;
        this.reminder = reminder;
    }

    @Override
    public void onClick(View v) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                MyApplication.getInstance().getAppContext().getString(R.string.folder_name) +
                "/" + reminder.getName();
        File file = new File(path);

        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "audio/*");
        // NEW_TASK is required when the starting context is not an Activity, so the launch works
        // from whatever context the adapter holds.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
