/*
 * Shows each oil's title in Arabic when the cached language is "ar" and in English otherwise; a
 * tap passes the row's oil and adapter position to the listener given at construction. The
 * language is read on every bind, so a row shows whatever language is set when it is drawn.
 */
package com.miterex.mahata_driver.Control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miterex.mahata_driver.Model.RecommendedOilModel;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.Cache;

import java.util.List;

/**
 * The rows of the finish screen's oil pickers: a title in the app's language each, handing the
 * tapped item and its position to the listener.
 */
public class CarOilNamesRecycleAdapter extends RecyclerView.Adapter<CarOilNamesRecycleAdapter.ViewHolder> {

    public interface OnOilClickListener {
        void onClick(RecommendedOilModel model, int position);
    }

    private final List<RecommendedOilModel> data;
    private final OnOilClickListener listener;
    private final Cache cache;

    public CarOilNamesRecycleAdapter(Context context, List<RecommendedOilModel> data, OnOilClickListener listener) {
        this.data = data;
        this.listener = listener;
        // One cache per adapter, reused by every bind.
        this.cache = new Cache(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_oil_name_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecommendedOilModel model = data.get(position);
        holder.name.setText(cache.GetLanguage().equalsIgnoreCase("ar") ? model.getTitleAr() : model.getTitleEn());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_oil_name);
            // The position is read at click time, so it matches the row after the list has moved.
            itemView.setOnClickListener(v -> listener.onClick(data.get(getAdapterPosition()), getAdapterPosition()));
        }
    }
}
