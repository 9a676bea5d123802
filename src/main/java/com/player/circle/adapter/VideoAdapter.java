/*
 * Shows the local videos, one title per row, from its own list. setData replaces the whole list
 * and redraws. Each bind sets the row's tap and long-press handlers, which pass the row's current
 * position to the listener given at construction; getItem maps that position back to a MediaItem.
 */
package com.player.circle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ofniai.oxxboi.aaqg.R;
import com.quexin.pickmedialib.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The local videos, one title a row; taps and long presses are handed on by position.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
    private final ArrayList<MediaItem> data = new ArrayList<>();
    private final OnVideoItemListener listener;

    public VideoAdapter(OnVideoItemListener listener) {
        this.listener = listener;
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list
     * don't show until setData runs again.
     */
    public void setData(List<MediaItem> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public MediaItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.title.setText(data.get(position).getTitle());
        // The listener is called without a null check, so the one passed to the constructor must
        // not be null.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onItemLongClick(holder.getAdapterPosition());
            // Returning true consumes the long press, so no tap follows it.
            return true;
        });
    }

    public interface OnVideoItemListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
