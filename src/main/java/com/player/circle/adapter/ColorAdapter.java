package com.player.circle.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.util.ColorPalette;

import java.util.List;

/**
 * The graffiti palette as a row of small swatches. The selected swatch has a thick border in the
 * app colour, the others a thin grey one (so white stays visible). The first colour starts
 * selected, the same one GraffitiView starts with.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ColorAdapter adapter, View view, int position);
    }

    private final List<Integer> colors = ColorPalette.getColors();
    private int selected = 0;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the given swatch. Returns false (and changes nothing) when it is already the selected
     * one or out of range.
     */
    public boolean selectPosition(int position) {
        if (position == selected || position < 0 || position >= colors.size()) {
            return false;
        }
        int old = selected;
        selected = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
        return true;
    }

    /**
     * The colour at that position, as an Integer.
     */
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        int size = (int) (32 * density);
        int margin = (int) (8 * density);
        View view = new View(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin / 2, 0, margin / 2);
        view.setLayoutParams(params);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        float density = holder.itemView.getResources().getDisplayMetrics().density;
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(colors.get(position));
        if (position == selected) {
            swatch.setStroke((int) (3 * density),
                    ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary));
        } else {
            swatch.setStroke((int) Math.max(1, density), Color.LTGRAY);
        }
        holder.itemView.setBackground(swatch);
        holder.itemView.setSelected(position == selected);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
