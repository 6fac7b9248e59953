/*
 * Binds a list of history entries to rows that show a thumbnail and a URL. Tapping the URL opens
 * it with ACTION_VIEW and dismisses the dialog that hosts the list. The delete button removes the
 * entry's database row by its rowId, then removes it from the list and redraws. Row views are
 * recycled, and their children are cached in a ViewHolder stored as the row's tag.
 */
package com.nortaro.saveinstaa;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

/**
 * History view adapter
 */

public class HistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * The same list object the caller passed in; deletions here change the caller's list too.
     */
    private final List<HistoryItem> items;
    private final Dialog dialog;

    public HistoryAdapter(Context context, List<HistoryItem> items, Dialog dialog) {
        this.context = context;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Every position returns null and id 0, so only getCount and getView carry data.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View row = convertView;
        final ViewHolder holder;

        // A new row is inflated only when no recycled view is offered, and its children are looked
        // up once and kept in the tag.
        if (row == null) {
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            row = inflater.inflate(R.layout.history_item, null);
            holder = new ViewHolder();
            holder.thumbnail = (ImageView) row.findViewById(R.id.imageViewThumb);
            holder.url = (TextView) row.findViewById(R.id.textURL);
            holder.deleteButton = (Button) row.findViewById(R.id.imageViewDelete);
            holder.urlLayout = (RelativeLayout) row.findViewById(R.id.urlLayout);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        holder.thumbnail.setImageBitmap(items.get(position).thumbnail);
        holder.url.setText(items.get(position).url);
        // Listeners are set again on every bind, so a recycled row always acts on the position it
        // currently shows.
        holder.urlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(items.get(position).url));
                context.startActivity(browserIntent);
                dialog.dismiss();
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The database row is deleted first, by rowId, and only then is the entry removed
                // by list position. notifyDataSetChanged rebinds the rows, so with three items,
                // deleting position 1 moves the former position 2 to position 1 with fresh
                // listeners.
                DBHelper dbHelper = new DBHelper(context);
                //Delete item from database
                dbHelper.deleteRow(items.get(position).rowId);
                dbHelper.close();

                items.remove(position);
                //update listview
                notifyDataSetChanged();
            }
        });

        return row;
    }

}
