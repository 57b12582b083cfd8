/*
 * Binds a list of Data to rows of content_adapter_list, showing each title. The activities replace
 * its contents by calling clearItems and then addItems. Each bound row's root view is tagged with
 * its Data and position, which the base class's click listener reads back.
 */
package com.android.aplikasiku.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.aplikasiku.R;
import com.android.aplikasiku.model.Data;

import java.util.ArrayList;

public class ListAdapter extends RecyclerViewAdapterBase {
    private ArrayList<Data> items = new ArrayList<Data>();

    public ListAdapter(Context c) {
        super(c);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<Data> newItems) {
        // Items are appended after any existing ones, so callers clear first to replace the list;
        // the inserted range starts at the old size, which is 0 right after a clear.
        int pos_start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(pos_start, newItems.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataViewHolder(inflater.inflate(R.layout.content_adapter_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Data d = items.get(position);

        DataViewHolder h = (DataViewHolder) holder;
        h.title.setText(d.getTitle());

        // The tag holds the position at bind time, and a click later reports that position.
        h.root.setTag(new Additional(d, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class DataViewHolder extends ViewHolder {
        private TextView title;

        DataViewHolder(View v) {
            super(v);
            title = (TextView)v.findViewById(R.id.title);
        }
    }
}
