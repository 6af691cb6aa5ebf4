/*
 * Adapter that shows strings from a list, one per cell, using the minute_activity_item layout.
 * getView inflates a cell only when no recycled view is given and caches its text and parent views
 * in a MinuteViewHolder kept as the view's tag. Recycled cells reuse that holder before the text
 * is set.
 */
package com.alrozo.beebell.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.SquareTextView;

import java.util.ArrayList;

public class MinuteAdapter extends ArrayAdapter {
    Context context;
    ArrayList minutes = new ArrayList();
    String selectedMinute = null;

    public MinuteAdapter(Context context, int resource, ArrayList objects) {
        super(context, resource, objects);

        this.context = context;
        this.minutes = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        MinuteViewHolder holder = null;

        if(convertView==null){
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Always inflates minute_activity_item; the resource id passed to the constructor only
            // goes to the superclass.
            convertView = mInflater.inflate(R.layout.minute_activity_item, null);

            holder = new MinuteViewHolder(this);
            holder.minuteText = (SquareTextView) convertView.findViewById(R.id.min_item_id);
            holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.min_parent_id);

            convertView.setTag(holder);
        }else {
            holder = (MinuteViewHolder) convertView.getTag();
        }


        // Items must be Strings. selectedMinute holds whichever item was bound last.
        selectedMinute = (String) minutes.get(position);
        holder.minuteText.setText(selectedMinute);

        return convertView;

    }
}
