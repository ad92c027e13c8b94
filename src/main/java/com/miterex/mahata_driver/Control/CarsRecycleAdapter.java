/*
 * Lists the driver's cars by their model's name, Arabic when the cached language is "ar" and
 * English otherwise, and hands the tapped row and its car to the listener set by setClickListener.
 */
package com.miterex.mahata_driver.Control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miterex.mahata_driver.InterFaces.OnCarClickListener;
import com.miterex.mahata_driver.Model.MyCarModel;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.Cache;

import java.util.List;

/**
 * The driver's cars, each shown by its model's name in the app's language.
 */
public class CarsRecycleAdapter extends RecyclerView.Adapter<CarsRecycleAdapter.ViewHolder> {

    private final List<MyCarModel> data;
    private final Cache cache;
    private OnCarClickListener onCarClickListener;

    public CarsRecycleAdapter(Context context, List<MyCarModel> data) {
        this.data = data;
        this.cache = new Cache(context);
    }

    /**
     * Set before the first tap; the click handler calls it unchecked.
     */
    public void setClickListener(OnCarClickListener onCarClickListener) {
        this.onCarClickListener = onCarClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_car_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each car must carry a model; the model's name, not anything of the car itself, is what
        // the row shows.
        MyCarModel.CarModel model = data.get(position).getModel();
        holder.name.setText(cache.GetLanguage().equalsIgnoreCase("ar") ? model.getNameAr() : model.getNameEn());
    }

    @Override
    public int getItemCount() {
        // The list must not be null.
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_car_name);
            // The car is looked up at click time by the row's current adapter position.
            itemView.setOnClickListener(view -> onCarClickListener.onClick(itemView, data.get(getAdapterPosition())));
        }
    }
}
