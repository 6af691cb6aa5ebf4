/*
 * Shows recordings as rows of alarm_activity_items, each with the item's full name and a play
 * icon. getView inflates a row and caches its views in an ItemViewHolder on first use, or reuses
 * the tag on recycled rows. Each time, it attaches a new OpenRecordingListener for that row's
 * RecordedItem.
 */
package com.alrozo.beebell.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrozo.beebell.R;
import com.alrozo.beebell.db.RecordedItem;

import java.util.List;

public class ReminderAdapter extends ArrayAdapter {

    Activity activity;
    Context context;
    List items;
    /**
     * Kept as a field but reset to null at the start of every getView, so it only refers to the
     * row most recently bound.
     */
    ItemViewHolder holder;
    View categoryLayout;

    public ReminderAdapter(Context context, int resource, List objects, Activity act) {
        super(context, resource, objects);

        this.context = context;
        this.items = objects;
        this.activity = act;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        RecordedItem r = (RecordedItem) getItem(position);
        // Requires the context to be an Activity, otherwise the cast throws ClassCastException.
        categoryLayout = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        categoryLayout = categoryLayout.findViewById(R.id.linearEachCategory);
        if (convertView == null) {

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.alarm_activity_items, null);

            holder = new ItemViewHolder(this);
            holder.textView = (TextView) convertView.findViewById(R.id.nameOnReminder);
            holder.imageView = (ImageView) convertView.findViewById(R.id.play);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.textView.setText(r.getName());
        holder.imageView.setOnClickListener(new OpenRecordingListener(this, r));



        return convertView;
    }

}
