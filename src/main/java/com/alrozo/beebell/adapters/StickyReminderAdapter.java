/*
 * Feeds a sticky-header list of reminder recordings. Each row shows the alarm time, the name
 * without its extension and the duration. Rows on the same calendar day share a header labelled in
 * Persian or English. The adapter keeps the caller's list by reference, so setItems and the delete
 * and rename listeners change it in place before calling notifyDataSetChanged. getView wires
 * per-row listeners that capture the row's recording and position: swipes, play and share buttons,
 * and a long press.
 */
package com.alrozo.beebell.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.PersianDateConverter;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.Utilities.SwipeDirection;
import com.alrozo.beebell.Utilities.ShowMode;
import com.alrozo.beebell.Utilities.SwipeLayout;
import com.alrozo.beebell.db.RecordedItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class StickyReminderAdapter extends BaseAdapter implements StickyListHeadersAdapter {


    /**
     * Looked up again in every getView from the activity's content root; rename snackbars anchor
     * to it, so it is set only once a row has been bound.
     */
    View reminderContainer;

    private LayoutInflater inflater;
    /**
     * Must be an Activity, because getView and ReminderSwipeListener cast it.
     */
    Context context;
    /**
     * Raw list shared with the caller; each accessor casts its elements to RecordedItem.
     */
    List items;
    Activity activity;
    /**
     * Set in each getView from whether the default locale's language is fa. Header labels and the
     * swipe listener read whatever value the last row bind left.
     */
    boolean isPersian = false;
    /**
     * Used only when isPersian is true; its output must be slash-separated year, month and day,
     * because normalizeDate splits it that way.
     */
    PersianDateConverter dateConverter = new PersianDateConverter();

    /**
     * The list is stored as passed, not copied.
     */
    public StickyReminderAdapter(Context context, int textViewResourceId, List reminders, Activity activity) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = reminders;
        this.activity = activity;
    }

    /**
     * Builds a header label from a time in milliseconds. Persian dates pass through normalizeDate
     * so month and day have two digits. Otherwise the label is an English month abbreviation, a
     * two-digit day, a comma and a four-digit year, with no space after the comma.
     */
    private String formatDate(long date) {

        String headerDate;
        Date resultDate = new Date(date);

        if (isPersian) {
            headerDate = normalizeDate(dateConverter.toPersianDate(resultDate));

        } else {
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            calendar.setTimeInMillis(date);
            headerDate = DateFormat.format("MMM dd,yyyy", calendar).toString();
        }

        return headerDate;
    }


    /**
     * Scratch field that getView overwrites for each row's duration text.
     */
    private String durationText;

    /**
     * Header ids are the midnight of the alarm's calendar day in the default time zone. The time
     * is formatted to yyyy-MM-dd and parsed back, which drops the clock time, so alarms at 14:30
     * and 09:05 on one day share an id and one header. A parse failure leaves the id at 0.
     */
    @Override
    public long getHeaderId(int i) {
        long headerId = 0;
        long recordingTime = ((RecordedItem) items.get(i)).getAlarmTime();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(recordingTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String formatDate = format.format(calendar.getTime());

        Date date = null;
        try {
            date = format.parse(formatDate);
            headerId = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return headerId;
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup parent) {
        HeaderViewHolder holder;

        String headerText = formatDate(((RecordedItem) items.get(position)).getAlarmTime());

        // A header view is inflated and its label view stored in the tag only when none is offered
        // for recycling.
        if (view == null) {
            holder = new HeaderViewHolder(this);
            view = inflater.inflate(R.layout.header_reminder_listview, parent, false);
            holder.headerText = (TextView) view.findViewById(R.id.text1);
            view.setTag(holder);

        } else {
            holder = (HeaderViewHolder) view.getTag();
        }

        holder.headerText.setText(headerText);
        return view;
    }

    /**
     * Expects at least three slash-separated parts, with numeric month and day. It zero-pads month
     * and day below 10 and keeps the year text as given, so a month of 3 and a day of 7 become 03
     * and 07, while 11 stays 11. A missing part or a non-number throws.
     */
    public String normalizeDate(String date) {
        String monthPadding = "";
        String dayPadding = "";
        int month;
        int day;
        String result;
        String year = date.split("/")[0];
        month = Integer.parseInt(date.split("/")[1]);
        day = Integer.parseInt(date.split("/")[2]);

        if (month < 10) {
            monthPadding = "0";
        }
        if (day < 10) {
            dayPadding = "0";
        }
        result = String.format("%s/%s/%s", year, monthPadding + month, dayPadding + day);
        return result;
    }


    /**
     * Replaces the contents of the shared list rather than swapping the reference, so the caller's
     * original list also sees the new items.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public RecordedItem getItemAt(int position) {
        return (RecordedItem) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return ((RecordedItem) items.get(position)).getId();
    }

    /**
     * isPersian is recomputed on every row bind, before headers or swipes read it.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        //get language
        if (Locale.getDefault().getLanguage().equals("fa"))
            isPersian = true;
        else isPersian = false;


        final RecordedItem reminder = getItemAt(position);
        ReminderViewHolder holder;

        // context is cast to Activity to reach the window's content view, where linearReminder is
        // found for snackbars.
        View rootView = ((Activity) context)
                .getWindow().getDecorView().findViewById(android.R.id.content);
        reminderContainer = rootView.findViewById(R.id.linearReminder);


        // New rows are inflated without a parent and their views cached in a ReminderViewHolder
        // tag; recycled rows reuse that tag.
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.reminders_fragment_items, null);
            holder = new ReminderViewHolder(this);

            holder.timeView = (TextView) view.findViewById(R.id.time);
            holder.centerLayout = (LinearLayout) view.findViewById(R.id.center_layout);
            holder.durationView = (TextView) view.findViewById(R.id.duration);
            holder.nameView = (TextView) view.findViewById(R.id.Name);
            holder.swipeLayout = (SwipeLayout) view.findViewById(R.id.lay_SwipeLayout);
            holder.playPauseButton = (ImageView) view.findViewById(R.id.Play_Pause_Button);
            holder.shareButton = (ImageView) view.findViewById(R.id.share_button);

            view.setTag(holder);
        } else
            holder = (ReminderViewHolder) view.getTag();


        // Swipe settings are applied on every bind, recycled or not. A left drag reveals the date
        // panel and a right drag the category panel, which ReminderSwipeListener tells apart by
        // view id.
        holder.swipeLayout.setDragDistance(100);
        holder.swipeLayout.setLeftSwipeEnabled(true);
        holder.swipeLayout.setRightSwipeEnabled(true);
        holder.swipeLayout.setShowMode(ShowMode.LayDown);
        holder.swipeLayout.addDrag(SwipeDirection.Left, view.findViewById(R.id.wrapper_SetDate));
        holder.swipeLayout.addDrag(SwipeDirection.Right, view.findViewById(R.id.wrapper_SetCategory));

        //manage date and time

        String time = RecordingUtils.formatDate(reminder.getAlarmTime(), "HH:mm");

        // The alarm time is shown in 24-hour HH:mm after the alarm_at prefix.
        holder.timeView.setText(context.getString(R.string.alarm_at) + time);
        holder.timeView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));

        // Drops everything from the last dot onward; a stored name without a dot makes substring
        // throw.
        String recordName = reminder.getName().substring(0, reminder.getName().lastIndexOf("."));
        holder.nameView.setText(recordName);


        // Duration is in milliseconds and shown as hours:minutes:seconds, each part being the
        // remainder after the larger unit. For example, 3,725,000 ms gives 1 h, 62 - 60 = 2 min
        // and 3,725 - 3,720 = 5 s, so 01:02:05. A null duration shows 0.
        if (reminder.getDuration() != null) {
            //manage duration
            durationText = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(Long.valueOf(reminder.getDuration())),
                    TimeUnit.MILLISECONDS.toMinutes(Long.valueOf(reminder.getDuration())) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(Long.valueOf(reminder.getDuration()))),
                    TimeUnit.MILLISECONDS.toSeconds(Long.valueOf(reminder.getDuration())) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Long.valueOf(reminder.getDuration()))));
        } else {
            durationText = "0";
        }

        holder.durationView.setText(durationText);


        // Clears listeners from the row's previous binding, so a recycled row does not also act
        // for another recording.
        holder.swipeLayout.removeAllSwipeListeners();
        holder.swipeLayout.addSwipeListener(new ReminderSwipeListener(this, reminder));


        // Opens the recording in an external audio player
        holder.playPauseButton.setOnClickListener(new PlayRecordingListener(this, reminder));

        holder.shareButton.setOnClickListener(new ShareRecordingListener(this, reminder));

        // The order of these labels fixes the indices RecordingOptionsListener switches on: 0
        // rename, 1 share, 2 delete.
        final String[] options = new String[] {
                context.getString(R.string.edit_name),
                context.getString(R.string.share),
                context.getString(R.string.delete)};


        // The listener captures position at bind time; the delete and rename handlers later edit
        // items at that index.
        holder.centerLayout.setOnLongClickListener(new RecordingLongClickListener
                (this, options, reminder,position));

        // Only an alarm status of exactly 1 gets the highlighted background; null or any other
        // value gets white. Both branches set a color, so a recycled row does not keep the
        // previous row's color.
        if (reminder.getAlarmStatus() != null && reminder.getAlarmStatus() == 1) {
            Log.d("reminderBackgroundColor", reminder.getAlarmStatus() +"");
            holder.centerLayout.setBackgroundColor(context.getResources().getColor(R.color.backgroundparent));
        } else {
            Log.d("reminderBackgroundColor", reminder.getAlarmStatus() +"");
            holder.centerLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }


        return view;
    }


}
