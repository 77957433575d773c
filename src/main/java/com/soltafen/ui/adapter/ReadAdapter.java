/*
 * Shows each HTML string of a list in its own row, highlighting the row whose position matches
 * currentPos on the ActivityRead instance.
 */
package com.soltafen.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.soltafen.R;
import com.soltafen.ui.activity.ActivityRead;

import java.util.ArrayList;

public class ReadAdapter extends ArrayAdapter<String> {
    ArrayList<String> mArray;
    Context context;

    public ReadAdapter(Context context, ArrayList<String> array) {

        super(context, 0, array);

        this.context = context;
        this.mArray = array;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            row = inflater.inflate(R.layout.row_read, parent, false);
        }
        holder = new ViewHolder();

        holder.tvTitle = row.findViewById(R.id.tvRead);
        // Both branches set a background so a recycled row never keeps the highlight of its
        // earlier position; the highlight is only applied here, so rows change only when getView
        // runs again after currentPos moves.
        if (ActivityRead.getInstance().currentPos == position) {
            holder.tvTitle.setBackgroundColor(context.getResources().getColor(R.color.gray_light));
        } else {
            holder.tvTitle.setBackgroundColor(Color.WHITE);
        }

        String item = mArray.get(position);
        // Html.fromHtml turns the markup into styled text, so tags in the string are rendered
        // rather than shown.
        holder.tvTitle.setText(Html.fromHtml(item));
        return row;
    }

    public class ViewHolder {
        TextView tvTitle;
    }
}
