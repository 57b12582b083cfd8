/*
 * Gives subclasses a LayoutInflater built from the given context and a shared click path. Every
 * ViewHolder attaches the single onClickListener to its root view; that listener reads the
 * Additional tag and passes its item and position to the registered OnItemClickListener.
 * Subclasses must tag each root with an Additional while binding, before any click can arrive.
 */
package com.android.aplikasiku.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

public abstract class RecyclerViewAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context c;
    protected LayoutInflater inflater;
    protected OnItemClickListener listener;
    protected View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a registered listener, clicks are ignored.
            if (listener != null) {
                Additional p = (Additional)v.getTag();
                listener.onItemClick(p.item, p.position, v);
            }
        }
    };

    public RecyclerViewAdapterBase(Context c) {
        this.c = c;
        inflater = LayoutInflater.from(c);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(Object item, int position, View v);
    }

    /**
     * As a non-static inner class, each holder uses the onClickListener of the adapter that
     * created it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public View root;

        ViewHolder(View v) {
            super(v);
            root = v;
            v.setOnClickListener(onClickListener);
        }
    }

    protected class Additional {
        public Object item;
        public int position;

        public Additional(Object item, int position) {
            this.item = item;
            this.position = position;
        }
    }
}
