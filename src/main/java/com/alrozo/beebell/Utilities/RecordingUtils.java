/*
 * Records microphone audio into numbered .m4a files, and also provides date formatting, file
 * sharing, text-input dialogs and snackbars for the app's screens. startRecording first calls
 * prepareNextFile, which reads a counter from shared preferences, builds the file name and path
 * into static fields, and saves the counter plus one; it then configures the MediaRecorder and
 * starts it. stopRecording is the matching call: it takes the time elapsed since the start
 * timestamp, stops and releases the recorder, and inserts a database row through RecordedItemDao
 * with the prepared name. The recorder, name, path and timestamps are static, so every caller of
 * the singleton shares one recording state.
 */
package com.alrozo.beebell.Utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v7.view.ContextThemeWrapper;
import android.text.InputFilter;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alrozo.beebell.MyApplication;
import com.alrozo.beebell.R;
import com.alrozo.beebell.dao.RecordedItemDao;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimerTask;

public class RecordingUtils {
    /**
     * The active recorder, or null when none exists. startRecording creates it when null.
     * stopRecording, or a failed prepare, releases it and sets it back to null.
     */
    public static MediaRecorder recorder = null;
    /**
     * Created eagerly at class load. With the private constructor, getInstance is the only way to
     * reach the instance methods.
     */
    private static RecordingUtils instance = new RecordingUtils();
    static PersianDateConverter dateConverter = new PersianDateConverter();
    /**
     * Set by prepareNextFile. The bare name below is what stopRecording stores in the database,
     * while the full path under external storage is where the recorder writes.
     */
    private static String fileName = null;
    private static String filePath = null;
    /**
     * Wall-clock start time in milliseconds, set only after recorder.start() succeeds.
     * stopRecording subtracts it from the stop time to get the duration.
     */
    private static long recordStartTime = 0;
    private static long recordDuration = 0;
    private static TimerTask timerTask = null;
    /**
     * Working state of prepareNextFile: the counter text read from the preferences file prefsName
     * under the key timeStampSP, and that value as an incremented number.
     */
    String storedCounter;
    final String prefsName = "timeStamp";
    SharedPreferences prefs;
    int counter = 1;

    private RecordingUtils() {
    }

    public static RecordingUtils getInstance() {

        return instance;
    }

    /**
     * @param time time in milliseconds
     */
    public static String formatDate(long time) {

        // Turns epoch milliseconds into a short month name, a two-digit day, a comma, and a
        // four-digit year with no space after the comma.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(time);
        return DateFormat.format("MMM dd,yyyy", calendar).toString();
    }

    public static String formatDate(long time, String pattern) {

        // Uses the default locale and time zone. An invalid pattern makes SimpleDateFormat throw
        // IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return format.format(calendar.getTime());

    }

    public static void shareFile(String fileAddress, MediaKind kind, Activity activity) {

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            String msg = activity.getString(R.string.share_beebell_file);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            File fileIn = new File(fileAddress);
            if (!fileIn.exists() || fileIn.isDirectory()) {
                Toast.makeText(activity, R.string.file_not_found,
                        Toast.LENGTH_LONG).show();
                return;
            }

            Uri u = Uri.fromFile(fileIn);
            intent.putExtra(Intent.EXTRA_STREAM, u);
            intent.setType(kind.name().toLowerCase() + "/*");
            activity.startActivity(Intent.createChooser(intent, msg));
        } catch (Exception e) {
            Toast.makeText(MyApplication.getInstance().getApplicationContext(), R.string.file_not_supported, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shows a themed dialog whose only content is an editor limited to 30 characters and prefilled
     * from hint. Both buttons get the caller's listeners, and the editor carries the id
     * edtDialogInput so it can be looked up. cancelable only controls dismissal by touching
     * outside.
     */
    public void showRenameDialog(Context context, String title, String message,
                                 String hint, Boolean cancelable, DialogInterface.OnClickListener onPositive,
                                 DialogInterface.OnClickListener onNegative) {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(context,
                        R.style.ReminderDialog));
        builder.setTitle(title);
        builder.setMessage(message);

        // Set up the input
        EditText input = new EditText(context);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        input.setId(R.id.edtDialogInput);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        input.setTextColor(Color.parseColor("#000000"));
        input.setLayoutParams(lp);

        // Strip the "BeeBell - " prefix and the file extension
        String customName = hint.substring(10);
        // hint must be at least 10 characters long and contain a dot after the prefix, otherwise
        // substring throws StringIndexOutOfBoundsException. For example, "BeeBell - 7.m4a" becomes
        // "7.m4a" and then "7".
        int index = customName.lastIndexOf('.');
        customName = customName.substring(0, index);
        input.setText(customName);

        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton(context.getResources().getString(R.string.save), onPositive);
        builder.setNegativeButton(context.getResources().getString(R.string.cancel), onNegative);

        // The builder has no outside-touch setting, so it is applied to the dialog returned by
        // show().
        AlertDialog alertDialog = builder.show();
        alertDialog.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Short snackbar with white action text; the action label and its listener come from the
     * caller.
     */
    public void showSnackbar(View view, String content, String actionText, View.OnClickListener actionClickListener) {

        Snackbar.make(view, content, Snackbar.LENGTH_SHORT).setActionTextColor(Color.WHITE)
                .setAction(actionText, actionClickListener).show();

    }

    /**
     * prepareNextFile runs first, so the counter advances even when recording then fails. When
     * prepare fails, the recorder is released and cleared and nothing starts.
     */
    public void startRecording() {
        Log.d("recordingservice", "first");
        prepareNextFile();

        // Reuses a recorder left over from an earlier call, otherwise creates one. The setters
        // follow the order MediaRecorder requires: source, then output format, then output file
        // and encoder, all before prepare.
        if (recorder == null)
            recorder = new MediaRecorder();

        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(filePath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        try {
            recorder.prepare();
            Log.d("RecordingService", "in the try");
        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            return;
        }
        recorder.start();
        // Taken only after start() returns, so the stored duration excludes the setup time.
        recordStartTime = System.currentTimeMillis();

    }

    /**
     * Same dialog as showRenameDialog, but the editor is prefilled with fileName unchanged, so no
     * prefix or extension rules apply.
     */
    public void showTextInputDialog(Context context, String title, String message,
                                    String fileName, Boolean cancelable, DialogInterface.OnClickListener onPositive,
                                    DialogInterface.OnClickListener onNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(context,
                        R.style.ReminderDialog));
        builder.setTitle(title);
        builder.setMessage(message);

        // Set up the input
        EditText input = new EditText(context);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        input.setId(R.id.edtDialogInput);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        input.setTextColor(Color.parseColor("#000000"));
        input.setLayoutParams(lp);
        input.setText(fileName);

        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton(context.getResources().getString(R.string.save), onPositive);
        builder.setNegativeButton(context.getResources().getString(R.string.cancel), onNegative);

        AlertDialog alertDialog = builder.show();
        alertDialog.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Picks the next recording name from a counter kept in preferences. For example, a stored "5"
     * gives fileName "BeeBell - 5.m4a" and a path ending in folder_name/BeeBell - 5.m4a, and
     * writes "6" back. With nothing stored it uses "1" and writes "2". A stored value that is not
     * an integer makes parseInt throw NumberFormatException.
     */
    public void prepareNextFile() {
        prefs = MyApplication.getInstance().getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        storedCounter = MyApplication
                .getInstance()
                .getAppContext()
                .getSharedPreferences(prefsName, Context.MODE_APPEND)
                .getString("timeStampSP", null);
        if (storedCounter == null) {
            storedCounter = "1";
        }
        String recordingName = "BeeBell - ";
        fileName = recordingName + storedCounter + ".m4a";
        // The path is the external storage root, the folder_name string and the file name. The
        // play and share listeners rebuild the same path from a stored name.
        filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        filePath += "/" + MyApplication.getInstance().getAppContext().getString(R.string.folder_name) + "/" + fileName;
        if (storedCounter != null) {
            counter = Integer.parseInt(storedCounter);
        } else counter = 1;
        counter++;
        Log.d("conterName", String.valueOf(counter));
        prefs = MyApplication
                .getInstance().getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("timeStampSP", String.valueOf(counter));
        // apply() writes to disk asynchronously, while the in-memory preferences already hold the
        // new value for the next call.
        edit.apply();
    }

    /**
     * Does nothing when no recorder exists. Duration is measured before stop(). A RuntimeException
     * from stop or release, as stop gives when too little data was recorded, is caught, the
     * recorder is still released, and the row is still inserted.
     */
    public void stopRecording() {
        if (recorder != null) {
            try {
                recordDuration = System.currentTimeMillis() - recordStartTime;
                recorder.stop();
                recorder.release();
            } catch (RuntimeException ex) {
                recorder.release();
            }

            // The row gets the name chosen by prepareNextFile, the stop time as its creation date,
            // the measured duration, and 0 as its last argument.
            Long createDate = System.currentTimeMillis();
            RecordedItemDao.getInstance().insert(fileName, createDate, recordDuration, 0);
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            // Cleared last, so the next startRecording builds a fresh recorder.
            recorder = null;
        }
    }
}
