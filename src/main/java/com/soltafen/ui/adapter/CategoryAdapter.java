/*
 * Adapts a list of Category items to list rows that show the category name; tapping a row logs a
 * tracking event and opens ActivityRecipe with the category's name and id as the "cat_name" and
 * "cat_id" extras.
 */
package com.soltafen.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.soltafen.R;
import com.soltafen.model.Category;
import com.soltafen.ui.activity.ActivityRecipe;
import com.soltafen.util.TrackEvent;

import java.util.ArrayList;

public class CategoryAdapter extends ArrayAdapter<Category> {
    ArrayList<Category> mArray;
    Context context;

    public CategoryAdapter(Context context, ArrayList<Category> array) {

        super(context, 0, array);

        this.context = context;
        this.mArray = array;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View row = convertView;
        // A recycled row is reused; only a fresh row is inflated from row_home.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            row = inflater.inflate(R.layout.row_home, parent, false);
        }
        // The holder is rebuilt on every call and never stored on the row, so the view lookup runs
        // each time.
        holder = new ViewHolder();

        holder.tvTitle = row.findViewById(R.id.tvCategory);

        Category item = mArray.get(position);
        if (item != null) {
            holder.tvTitle.setText("" + item.getName());
        }

        // A new listener replaces the old one on each bind, so a recycled row opens the category
        // now at its position.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackEvent.eventTrack(context, item.getName(), "Category Click");
                context.startActivity(new Intent(context, ActivityRecipe.class).putExtra("cat_name", item.getName()).putExtra("cat_id", item.getId()));
            }
        });
        return row;
    }

    public class ViewHolder {
        TextView tvTitle;
    }
}
