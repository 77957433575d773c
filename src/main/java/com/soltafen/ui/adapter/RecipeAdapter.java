/*
 * Adapts a list of Recipe items to rows with a title, an optional category subtitle and a
 * thumbnail, and opens ActivityRecipeDetail when a row is tapped. The is_show_cat flag, fixed at
 * construction, decides whether the subtitle is visible. The thumbnail comes from an app resource
 * named by the recipe's getFull value and is loaded with Picasso.
 */
package com.soltafen.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltafen.R;
import com.soltafen.model.Recipe;
import com.soltafen.ui.activity.ActivityRecipeDetail;
import com.soltafen.util.TrackEvent;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecipeAdapter extends ArrayAdapter<Recipe> {
    ArrayList<Recipe> mArray;
    Context context;
    boolean is_show_cat = false;

    public RecipeAdapter(Context context, ArrayList<Recipe> array, boolean is_show_cat) {

        super(context, 0, array);

        this.context = context;
        this.mArray = array;
        this.is_show_cat = is_show_cat;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            row = inflater.inflate(R.layout.row_recipe, parent, false);
        }
        holder = new ViewHolder();

        holder.tvTitle = row.findViewById(R.id.tvTitle);
        holder.tvSubTitle = row.findViewById(R.id.tvSubTitle);
        holder.ivThumb = row.findViewById(R.id.ivThumb);

        final Recipe item = mArray.get(position);
        if (item != null) {
            holder.tvTitle.setText(item.getTitle());

            // Visibility is set in both branches because rows are recycled; the text is set even
            // while the subtitle is hidden.
            if (is_show_cat) {
                holder.tvSubTitle.setVisibility(View.VISIBLE);
            } else {
                holder.tvSubTitle.setVisibility(View.GONE);
            }
            holder.tvSubTitle.setText(item.getCat_name());
            // The image is only loaded when a name is present; otherwise a recycled row's previous
            // thumbnail is cleared.
            if (item.getFull() != null && !item.getFull().equalsIgnoreCase("")) {

                Picasso.with(context).load("android.resource://" + context.getPackageName() + "/" + item.getFull()).into(holder.ivThumb);
            } else {
                Picasso.with(context).cancelRequest(holder.ivThumb);
                holder.ivThumb.setImageDrawable(null);
            }
        }

        // Copied to a final local so the anonymous listener can reach the row, since row itself is
        // reassigned above.
        final View rowView = row;
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackEvent.eventTrack(context, item.getTitle(), "Recipe Click");

                // The thumbnail view and position go to ActivityRecipeDetail.launch; the context
                // is cast to Activity, so the adapter must be built with an Activity context.
                ImageView imageView = rowView.findViewById(R.id.ivThumb);
                ActivityRecipeDetail.launch((Activity) context, item, imageView, position);
            }
        });

        return row;
    }

    public class ViewHolder {
        ImageView ivThumb;
        TextView tvTitle;
        TextView tvSubTitle;
    }
}
