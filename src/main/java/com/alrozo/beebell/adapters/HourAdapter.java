/*
 * Adapter that shows strings from a list, one per cell, using the hours_items layout. getView
 * inflates a cell only when no recycled view is given and caches its text and parent views in an
 * HourViewHolder stored as the view's tag. Recycled cells reuse that holder, and the cell text is
 * then set to the item at the position.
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

public class HourAdapter extends ArrayAdapter {

    Context context;
    ArrayList hours = new ArrayList();
    int layoutId ;

    String selectedHour = null;
    public HourAdapter(Context context, int layoutId, ArrayList objects) {
        super(context, layoutId, objects);

        this.context = context;
        this.hours = objects;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        HourViewHolder holder = null;

        if(convertView==null){
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates hours_items regardless of the layoutId given to the constructor.
            convertView = mInflater.inflate(R.layout.hours_items, null);

            holder = new HourViewHolder(this);
            holder.hourText = (SquareTextView) convertView.findViewById(R.id.hour_item_id);
            holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.hour_parent_id);

            convertView.setTag(holder);
        }else {
            holder = (HourViewHolder) convertView.getTag();
        }

        // Items must be Strings. selectedHour ends up holding whichever item was bound last.
        selectedHour = (String) hours.get(position);
        holder.hourText.setText(selectedHour);

        return convertView;
    }
}
