package com.alrozo.beebell.adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.alrozo.beebell.MyApplication;
import com.alrozo.beebell.R;
import com.alrozo.beebell.db.RecordedItem;

import java.io.File;

class PlayFileClickListener implements View.OnClickListener {
    final CategoryItemAdapter adapter;
    final RecordedItem item;

    PlayFileClickListener(CategoryItemAdapter adapter, RecordedItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String folderLocation = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + MyApplication.getInstance().getAppContext().getString(R.string.folder_name) + "/" + item.getName();
        File file = new File(folderLocation);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "audio/*");
        // NEW_TASK lets the intent start from the adapter's context even when that context is not
        // an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(intent);
    }
}
