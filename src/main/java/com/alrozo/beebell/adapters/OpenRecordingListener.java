package com.alrozo.beebell.adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.alrozo.beebell.MyApplication;
import com.alrozo.beebell.R;
import com.alrozo.beebell.db.RecordedItem;

import java.io.File;

class OpenRecordingListener implements View.OnClickListener {
    final ReminderAdapter adapter;
    final RecordedItem reminder;

    OpenRecordingListener(ReminderAdapter adapter, RecordedItem reminder) {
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
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "audio/*");
        // NEW_TASK is what lets startActivity run from a context that may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
