/*
 * Lists oils with title and price and keeps one selected row: a tap stores its position in
 * mSelectedItem, rebinds every row so only that one is marked selected, and reports the tap to the
 * click listener. The title follows the cached language the same way as the oil-name rows.
 */
package com.miterex.mahata_driver.Control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miterex.mahata_driver.InterFaces.OnItemClickListner;
import com.miterex.mahata_driver.Model.RecommendedOilModel;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.Cache;

import java.util.List;

/**
 * The oils recommended for the chosen car, one of which the driver selects.
 */
public class CarOilRecycleAdapter extends RecyclerView.Adapter<CarOilRecycleAdapter.ViewHolder> {

    private final List<RecommendedOilModel> data;
    private final Cache cache;
    private OnItemClickListner onItemClickListner;
    /**
     * Position of the chosen row, -1 while nothing is chosen; callers may read it to find the
     * chosen oil.
     */
    public int mSelectedItem = -1;

    public CarOilRecycleAdapter(Context context, List<RecommendedOilModel> data) {
        this.data = data;
        this.cache = new Cache(context);
    }

    /**
     * Must be called before the first tap; the click handler calls the listener unchecked.
     */
    public void setClickListener(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_select_oil_row_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecommendedOilModel model = data.get(position);
        // Rebinding recomputes this for every row, which is how the old selection is cleared.
        // Example: tapping row 2 after row 0 leaves only row 2 selected.
        holder.itemView.setSelected(position == mSelectedItem);
        holder.name.setText(cache.GetLanguage().equalsIgnoreCase("ar") ? model.getTitleAr() : model.getTitleEn());
        holder.price.setText(model.getPrice());
    }

    @Override
    public int getItemCount() {
        // The list must not be null here.
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_oil_name);
            price = itemView.findViewById(R.id.tv_oil_price);
            itemView.setOnClickListener(view -> {
                int position = getAdapterPosition();
                mSelectedItem = position;
                // Selection changes before the callback, so the listener already sees the new
                // mSelectedItem.
                notifyDataSetChanged();
                onItemClickListner.onClick(itemView, position);
            });
        }
    }
}
