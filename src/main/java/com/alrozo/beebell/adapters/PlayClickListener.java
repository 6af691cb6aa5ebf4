package com.alrozo.beebell.adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.alrozo.beebell.MyApplication;
import com.alrozo.beebell.R;
import com.alrozo.beebell.db.RecordedItem;

import java.io.File;

class PlayClickListener implements View.OnClickListener {
    final RecordedListAdapter adapter;
    final RecordedItem item;

    PlayClickListener(RecordedListAdapter adapter, RecordedItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        mFilePath += "/" + MyApplication.getInstance().getAppContext().getString(R.string.folder_name) + "/" + item.getName();
        File file = new File(mFilePath);
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "audio/*");
        // NEW_TASK lets the start work even when the adapter's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);

    }
}
