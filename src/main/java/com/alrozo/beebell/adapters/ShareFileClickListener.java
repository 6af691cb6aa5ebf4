/*
 * Shares a row's recording from its share button. It builds the file path under the external
 * storage folder named by folder_name and passes it to RecordingUtils.shareFile as audio, with the
 * adapter's activity.
 */
package com.alrozo.beebell.adapters;

import android.os.Environment;
import android.view.View;

import com.alrozo.beebell.MyApplication;
import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.MediaKind;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.db.RecordedItem;

class ShareFileClickListener implements View.OnClickListener {
    final CategoryItemAdapter adapter;
    final RecordedItem item;

    ShareFileClickListener(CategoryItemAdapter adapter, RecordedItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String folderLocation = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + MyApplication.getInstance().getAppContext().getString(R.string.folder_name) + "/" + item.getName();
        RecordingUtils.shareFile(folderLocation, MediaKind.Audio, adapter.activity);
    }
}
