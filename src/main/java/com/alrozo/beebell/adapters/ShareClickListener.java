/*
 * Shares the bound recording when its row's share button is tapped. It rebuilds the path from the
 * external storage root, the folder_name string and the item's name, then passes it to
 * RecordingUtils.shareFile as audio, which reports a missing file with a toast.
 */
package com.alrozo.beebell.adapters;

import android.os.Environment;
import android.view.View;

import com.alrozo.beebell.MyApplication;
import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.MediaKind;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.db.RecordedItem;

class ShareClickListener implements View.OnClickListener {
    final RecordedListAdapter adapter;
    final RecordedItem item;

    ShareClickListener(RecordedListAdapter adapter, RecordedItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        mFilePath += "/" + MyApplication.getInstance().getAppContext().getString(R.string.folder_name) + "/" + item.getName();
        RecordingUtils.shareFile(mFilePath, MediaKind.Audio, adapter.activity);
    }
}
