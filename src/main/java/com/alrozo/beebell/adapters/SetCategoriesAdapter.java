/*
 * Backs the category picker, with one card for each Category in an insertion-ordered LinkedHashMap
 * keyed by Long id. Each card is tagged with its id, coloured by its type and wired to
 * CategoryClickListener, CategoryLongClickListener and CardColorDropListener. getView also reads
 * intentManager and categoryName from the host activity's intent extras and caches relativeLayout
 * as the snackbar anchor. The listeners read these fields back, so they hold whatever the latest
 * getView call set.
 */
package com.alrozo.beebell.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrozo.beebell.R;
import com.alrozo.beebell.db.Category;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Shows each category as a colour-coded card; clicking one moves the item with id recordId into
 * that category.
 */
public class SetCategoriesAdapter extends BaseAdapter {

    private static LayoutInflater inflater = null;

    /**
     * Static, so the most recently constructed adapter's context is the one every listener sees
     * through SetCategoriesAdapter.context. It must be an Activity, because getView casts it.
     */
    public static Context context;

    LinkedHashMap categories;

    /**
     * Snackbar anchor used by CategoryEditListener, refreshed on each getView call.
     */
    View relativeLayout;

    /**
     * Id of the record that CategoryClickListener moves into the tapped category.
     */
    Long recordId;

    /**
     * Built by CategoryClickListener just before it starts the next screen.
     */
    Intent intent;

    String logTag = "SetCategoriesAdapter";

    /**
     * Stored as the moved record's status column. Nothing in this adapter changes it from 1.
     */
    int categoryState = 1;

    /**
     * Route selector read by CategoryClickListener: 1 is RecordedList, 2 EachCategoryActivity, 3
     * RemindersActivity. It stays null until getView finds extras.
     */
    Integer intentManager;

    /**
     * Read under the lowercase key "categoryName", which differs from the "CategoryName" key that
     * CategoryClickListener forwards.
     */
    String categoryName;

    public SetCategoriesAdapter(Context context, LinkedHashMap categories, Long recordId)
    {
        this.categories = categories;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.recordId = recordId;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Category, and getItemId does the same.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View itemView;

        SetCategoryViewHolder holder = new SetCategoryViewHolder(this);

        // convertView is ignored, and every call inflates a new row.
        itemView = inflater.inflate(R.layout.set_category_activity_items,null);

        holder.textView = (TextView)itemView.findViewById(R.id.textView);
        holder.cardView = (CardView)itemView.findViewById(R.id.cardView1);
        // CardColorDropListener casts this tag back to Long to update the category's priority.
        holder.cardView.setTag(((Category)new ArrayList(categories.values()).get(position)).getId());
        holder.cardView.setOnDragListener(new CardColorDropListener(this));

        relativeLayout = (((Activity)this.context).getWindow().getDecorView().findViewById(android.R.id.content)).findViewById(R.id.relativeCategory);

        // When extras exist but lack "intentManager", getInt returns 0, which matches no route in
        // CategoryClickListener.
        if(((Activity)this.context).getIntent().getExtras() != null)
        {
            intentManager = ((Activity)this.context).getIntent().getExtras().getInt("intentManager");
            categoryName = ((Activity)this.context).getIntent().getExtras().getString("categoryName");
        }

        holder.textView.setText(((Category)new ArrayList(categories.values()).get(position)).getName());

        itemView.setOnClickListener(new CategoryClickListener(this, position));

        // The menu's first entry is index 0 (edit name) and the second is index 1 (delete),
        // matching the switch in CategoryMenuListener.
        String[] menuItems = {context.getString(R.string.edit_name),context.getString(R.string.delete)};
        itemView.setOnLongClickListener(new CategoryLongClickListener(this, menuItems, position));

        // A null type leaves the layout's default colour. Otherwise 1 is red through 5 blue, the
        // same pairs CardColorDropListener writes, and 0 is white.
        if(((Category)new ArrayList(categories.values()).get(position)).getType() != null) {
            switch (((Category) new ArrayList(categories.values()).get(position)).getType()) {
                case 1:
                    holder.cardView.setCardBackgroundColor(itemView.getResources().getColor(R.color.red));
                    break;
                case 2:
                    holder.cardView.setCardBackgroundColor(itemView.getResources().getColor(R.color.orange));
                    break;
                case 3:
                    holder.cardView.setCardBackgroundColor(itemView.getResources().getColor(R.color.yellow));
                    break;
                case 4:
                    holder.cardView.setCardBackgroundColor(itemView.getResources().getColor(R.color.green));
                    break;
                case 5:
                    holder.cardView.setCardBackgroundColor(itemView.getResources().getColor(R.color.blue));
                    break;
                case 0:
                    holder.cardView.setCardBackgroundColor(itemView.getResources().getColor(R.color.white));
                    break;
            }
        }
        return itemView;
    }

}
