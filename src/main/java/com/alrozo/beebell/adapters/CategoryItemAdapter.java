/*
 * Binds recorded items to swipeable rows. Each row shows the category name, the file name without
 * its extension, an hh:mm:ss duration and a background colour for the item's priority. The play
 * button, share button, swipe layout and long press each get new listener objects that carry the
 * row's RecordedItem. Those listeners reach back into this adapter for its context, activity, item
 * list and categoryContainer. The item list is the one given to the ArrayAdapter superclass, so
 * replaceItems and the rename flow edit it in place and then call notifyDataSetChanged.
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
import com.alrozo.beebell.dao.CategoryDao;
import com.alrozo.beebell.db.Category;
import com.alrozo.beebell.db.RecordedItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CategoryItemAdapter extends ArrayAdapter {
    /**
     * getView and the swipe listener both cast this to Activity, so it must be an Activity.
     */
    Context context;

    List items;
    /**
     * The linearEachCategory view of the content area, looked up again on every getView call;
     * RenameDialogListener anchors its snackbars here.
     */
    View categoryContainer;
    RecordViewHolder holder;
    Activity activity;


    public CategoryItemAdapter(Context context, int resource, List items, Activity activity) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
        this.activity = activity;
    }

    /**
     * Refills the same list object the superclass was built with, so the adapter sees the new
     * items. Passing that very list in would empty it before addAll runs.
     */
    public void replaceItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        holder = null;

        final RecordedItem item = (RecordedItem) this.getItem(position);
     categoryContainer = ((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content).findViewById(R.id.linearEachCategory);

        // A new row is inflated and its child views are cached in a holder stored as the view tag.
        // A recycled row reuses that holder, which is why every value below is set again on both
        // paths.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.each_categories_items, null);

            holder = new RecordViewHolder(this);

            holder.createdAtText = (TextView) view.findViewById(R.id.category);
            holder.centerLayout = (LinearLayout) view.findViewById(R.id.center_layout);
            holder.durationText = (TextView) view.findViewById(R.id.duration);
            holder.nameText = (TextView) view.findViewById(R.id.Name);
            holder.swipeLayout = (SwipeLayout) view.findViewById(R.id.lay_SwipeLayout);
            holder.playButton = (ImageView) view.findViewById(R.id.Play_Pause_Button);
            holder.shareButton = (ImageView) view.findViewById(R.id.share_button);
            holder.centerLayout.setOnDragListener(new ColorDragListener(this));

            view.setTag(holder);
        } else {

            holder = (RecordViewHolder) view.getTag();

        }
        // Recycled rows must point at the item they currently show
        holder.centerLayout.setTag(item.getId());
        holder.swipeLayout.setDragDistance(100);
        holder.swipeLayout.setLeftSwipeEnabled(true);
        holder.swipeLayout.setRightSwipeEnabled(true);
        holder.swipeLayout.setShowMode(ShowMode.LayDown);
        holder.swipeLayout.addDrag(SwipeDirection.Left, view.findViewById(R.id.wrapper_SetDate));
        holder.swipeLayout.addDrag(SwipeDirection.Right, view.findViewById(R.id.wrapper_SetCategory));


        Category category = CategoryDao.getInstance().getCategory(item.getCatId());
        holder.createdAtText.setText(category.getName());
        RecordingUtils.formatDate(((RecordedItem) this.items.get(position)).getCreateDate());
        // Keeps the text before the last dot, so "memo.mp3" shows "memo". A name without a dot
        // makes lastIndexOf return -1, and substring then throws.
        holder.nameText.setText(item.getName().substring(0, item.getName().lastIndexOf(".")));
        // Splits milliseconds into hours, minutes left after whole hours, and seconds left after
        // whole minutes. For example, 3725000 ms gives 1 h, 62 - 60 = 2 min and 3725 - 3720 = 5 s,
        // shown as 01:02:05. Hours are not wrapped, so 100 hours prints as 100.
        String duration = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(Long.valueOf(item.getDuration())),
                TimeUnit.MILLISECONDS.toMinutes(Long.valueOf(item.getDuration())) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(Long.valueOf(item.getDuration()))),
                TimeUnit.MILLISECONDS.toSeconds(Long.valueOf(item.getDuration())) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Long.valueOf(item.getDuration()))));

        holder.durationText.setText(duration);
        holder.swipeLayout.removeAllSwipeListeners();

        holder.swipeLayout.addSwipeListener(new CategoryItemSwipeListener(this,item));


        holder.playButton.setOnClickListener(new PlayFileClickListener(this,item));

        holder.shareButton.setOnClickListener(new ShareFileClickListener(this,item));

        // The order of these labels fixes the index OptionsDialogListener receives: 0 edits the
        // name, 1 shares, 2 deletes.
        final String[] longClickActionItems = {this.context.getString(R.string.edit_name), this.context.getString(R.string.share), this.context.getString(R.string.delete)};

        holder.centerLayout.setOnLongClickListener(new ItemLongClickListener(this,longClickActionItems,item,position));

        // Priority 0 is white, and 1 to 5 match the colours CategoryDragListener paints. A null or
        // any other value sets no colour, so a recycled row keeps the background of the item it
        // showed last.
        if (item.getPriority() != null) {
            switch (item.getPriority()) {
                case 0:
                    holder.centerLayout.setBackgroundColor(view.getResources().getColor(R.color.white));
                    break;
                case 1:
                    holder.centerLayout.setBackgroundColor(view.getResources().getColor(R.color.red));
                    break;
                case 2:
                    holder.centerLayout.setBackgroundColor(view.getResources().getColor(R.color.orange));
                    break;
                case 3:
                    holder.centerLayout.setBackgroundColor(view.getResources().getColor(R.color.yellow));
                    break;
                case 4:
                    holder.centerLayout.setBackgroundColor(view.getResources().getColor(R.color.green));
                    break;
                case 5:
                    holder.centerLayout.setBackgroundColor(view.getResources().getColor(R.color.blue));
                    break;


            }
        }


        return view;

    }


}
