/*
 * Backs a list of categories kept in an insertion-ordered LinkedHashMap of Category values,
 * building a fresh card for each row with its name, its id as tag and a colour taken from its
 * type. Tapping a row opens that category through CategoryOpenListener. A long press shows an
 * edit/delete menu, whose listeners read categories, position and frameLayout back from this
 * adapter. Rows are found by index in the map's values order, so the map order is the display
 * order.
 */
package com.alrozo.beebell.adapters;

import android.app.Activity;
import android.content.Context;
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

public class CategoriesAdapter extends BaseAdapter {

    private static LayoutInflater inflater = null;

    /**
     * Static, so each new adapter replaces it for every listener that reads
     * CategoriesAdapter.context. It must be an Activity, because getView and CategoryOpenListener
     * cast it.
     */
    public static Context context;

    /**
     * Raw map whose values are Category. The delete listeners remove entries by a Long key, so
     * keys are the category ids.
     */
    LinkedHashMap categories;

    CategoryViewHolder holder;

    /**
     * Reset on every getView call, it serves as the snackbar anchor for the rename listeners.
     */
    View frameLayout;

    public CategoriesAdapter(Context context, LinkedHashMap categories)
    {
        this.categories = categories;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

        // A new holder and a new inflated row are made on every call; convertView is never reused.
        holder = new CategoryViewHolder(this);

        itemView = inflater.inflate(R.layout.set_category_activity_items,null);

        frameLayout = ((Activity) this.context).getWindow().getDecorView().findViewById(android.R.id.content).findViewById(R.id.frameLayoutCategory);

        holder.textView = (TextView)itemView.findViewById(R.id.textView);
        holder.cardView = (CardView) itemView.findViewById(R.id.cardView1);
        // The map values are copied into a list so they can be indexed by position. Each later
        // lookup makes its own copy.
        holder.textView.setText(((Category)new ArrayList(categories.values()).get(position)).getName());
        holder.cardView.setTag(((Category)new ArrayList(categories.values()).get(position)).getId());
        holder.cardView.setOnDragListener(new CategoryDragListener(this));

        // The position is captured now, so the listener acts on whichever category sits at that
        // index when it fires.
        itemView.setOnClickListener(new CategoryOpenListener(this, position));

        String[] menuItems = {this.context.getString(R.string.edit),this.context.getString(R.string.delete)};

        itemView.setOnLongClickListener(new CategoryItemLongClickListener(this, menuItems, position));

        // A null type, or a value outside 0–5, leaves the card with its layout's default colour.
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
