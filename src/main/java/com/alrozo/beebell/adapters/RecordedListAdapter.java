/*
 * Lists recordings as swipeable rows showing creation date, name without extension, and duration.
 * getView reuses a recycled row's RecordingViewHolder or inflates recorded_list_items and caches
 * its views. It then configures the SwipeLayout so a left swipe reveals the set-date panel and a
 * right swipe the set-category panel. Finally it binds new swipe, play, share and long-press
 * listeners to the row's RecordedItem, and these listeners reach back into this adapter's context
 * and activity fields.
 */
package com.alrozo.beebell.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.Utilities.ShowMode;
import com.alrozo.beebell.Utilities.SwipeDirection;
import com.alrozo.beebell.Utilities.SwipeLayout;
import com.alrozo.beebell.db.RecordedItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecordedListAdapter extends ArrayAdapter {

	Context context;
	Activity activity;
	View recordedListLayout;
	/**
	 * The same list object handed to the superclass, so replaceItems changes what the ArrayAdapter
	 * shows.
	 */
	List records;
	/**
	 * Shared by all instances; each getView overwrites it with the duration text of the row it
	 * binds.
	 */
	public static String durationText;

	public RecordedListAdapter(Context context, int resource,
			List objects, Activity act) {
		super(context, resource, objects);

		this.context = context;
		this.records = objects;
		this.activity = act;
	}

	/**
	 * Replaces the current items with the given ones and refreshes the list.
	 */
	public void replaceItems(List results) {
		// If results is the records list itself, clear() empties it before addAll, leaving the
		// adapter empty.
		records.clear();
		records.addAll(results);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordingViewHolder holder = null;
		RecordedItem r = (RecordedItem) getItem(position);
		// The context must be an Activity, otherwise this cast throws ClassCastException.
		recordedListLayout = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
		recordedListLayout = recordedListLayout.findViewById(R.id.linearRecordedList);

		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.recorded_list_items, null);

			holder = new RecordingViewHolder(this);
			holder.timeView = (TextView) convertView.findViewById(R.id.Created_At);
			holder.centerLayout = (LinearLayout) convertView.findViewById(R.id.center_layout);
			holder.durationView = (TextView) convertView.findViewById(R.id.duration);
			holder.nameView = (TextView) convertView.findViewById(R.id.Name);
			holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.lay_SwipeLayout);
			holder.playPauseButton = (ImageView) convertView.findViewById(R.id.Play_Pause_Button);
			holder.shareButton = (ImageView) convertView.findViewById(R.id.share_button);

			convertView.setTag(holder);
		} else {
			holder = (RecordingViewHolder) convertView.getTag();
		}



		//set SwipeLayout
		holder.swipeLayout.setDragDistance(100);
		// Reapplied on every bind. The Left drag maps to wrapper_SetDate and the Right drag to
		// wrapper_SetCategory, and SwipeActionListener tells them apart by id when the layout
		// opens.
		holder.swipeLayout.setLeftSwipeEnabled(true);
        holder.swipeLayout.setRightSwipeEnabled(true);
        holder.swipeLayout.setShowMode(ShowMode.LayDown);
        holder.swipeLayout.addDrag(SwipeDirection.Left, convertView.findViewById(R.id.wrapper_SetDate));
        holder.swipeLayout.addDrag(SwipeDirection.Right, convertView.findViewById(R.id.wrapper_SetCategory));

        String createdTime = RecordingUtils.formatDate(((RecordedItem) records.get(position)).getCreateDate());
        holder.timeView.setText(createdTime);
		// The name must contain a dot, otherwise substring(0, -1) throws.
		holder.nameView.setText(r.getName().substring(0, r.getName().lastIndexOf(".")));

		if (r.getDuration() != null) {
			// Splits milliseconds into whole hours, leftover minutes and leftover seconds. For
			// example, 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds,
			// shown as 01:02:05. Hours are not wrapped, so 100 hours prints as 100.
			durationText = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(Long.valueOf(r.getDuration())),
					TimeUnit.MILLISECONDS.toMinutes(Long.valueOf(r.getDuration())) -
							TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(Long.valueOf(r.getDuration()))),
					TimeUnit.MILLISECONDS.toSeconds(Long.valueOf(r.getDuration())) -
							TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Long.valueOf(r.getDuration()))));
		}else{
			// Without a duration the row shows a bare 0 instead of the hh:mm:ss form.
			durationText = "0";
		}

		holder.durationView.setText(durationText);

		// recycled views may still hold the listener of a previous item
		holder.swipeLayout.removeAllSwipeListeners();
		holder.swipeLayout.addSwipeListener(new SwipeActionListener(this, r));

		holder.playPauseButton.setOnClickListener(new PlayClickListener(this, r));
		holder.shareButton.setOnClickListener(new ShareClickListener(this, r));

		// The order of these labels drives the index switch in RecordOptionsListener: 0 edit name,
		// 1 share, 2 delete.
		String[] options = {context.getString(R.string.edit_name),
				context.getString(R.string.share),
				context.getString(R.string.delete)};

		// The position is captured at bind time and travels with the long-press listener into the
		// options and delete handlers.
		holder.centerLayout.setOnLongClickListener(new RecordLongClickListener(this, options, r, position));


		return convertView;
	}
}
