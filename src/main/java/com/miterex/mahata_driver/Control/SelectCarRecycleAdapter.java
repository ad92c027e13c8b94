/*
 * Shows a list of cars from which one can be chosen. mSelectedItem holds the chosen position, or
 * -1 for none. onBindViewHolder marks the matching row's image, check mark and layout as selected
 * and clears them on every other row. Each car's name is shown in Arabic when the cached language
 * is "ar", and in English otherwise. Choosing a row by tap or through selectItem first tells the
 * OnItemClickListner, then updates mSelectedItem and redraws every row.
 */
package com.miterex.mahata_driver.Control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miterex.mahata_driver.InterFaces.OnItemClickListner;
import com.miterex.mahata_driver.Model.MyCarModel;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.Cache;

import java.util.List;

public class SelectCarRecycleAdapter extends RecyclerView.Adapter<SelectCarRecycleAdapter.ViewHolder> {

    public Context context;
    List<MyCarModel> data;
    Cache cache;

    /**
     * -1 means no row is selected, since no adapter position equals it.
     */
    public int mSelectedItem = -1;

    public SelectCarRecycleAdapter(Context context, List<MyCarModel> data) {
        this.context = context;
        this.data = data;
        cache = new Cache(context);
    }

    private OnItemClickListner onItemClickListner;

    public void setClickListener(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_select_car_row_item,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both branches set all three views, so a recycled holder never keeps a stale selected
        // state.
        if (position == mSelectedItem) {
            holder.iv_car_img.setSelected(true);
            holder.layout_row_item.setSelected(true);
            holder.iv_mark_selected.setSelected(true);
        }
        else {
            holder.iv_car_img.setSelected(false);
            holder.layout_row_item.setSelected(false);
            holder.iv_mark_selected.setSelected(false);
        }


        // equalsIgnoreCase also accepts "AR"; GetLanguage must not return null here.
        if (cache.GetLanguage().equalsIgnoreCase("ar"))
        holder.tv_car_name.setText(data.get(position).getModel().getNameAr());
        else
        holder.tv_car_name.setText(data.get(position).getModel().getNameEn());

    }

    /**
     * Selects a row from code. The listener's onCarClick receives the position before the
     * selection changes, so selectItem(2) reports 2, and then row 2 is redrawn as selected while
     * the previous row is cleared.
     */
    public void selectItem(int position)
    {
        onItemClickListner.onCarClick(position);
        mSelectedItem = position;
        // A full refresh is used because both the old and the new selected rows must bind again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_car_img)
        ImageView iv_car_img;

        @BindView(R.id.iv_mark_selected)
        ImageView iv_mark_selected;

        @BindView(R.id.tv_car_name)
        TextView tv_car_name;

        @BindView(R.id.layout_row_item)
        RelativeLayout layout_row_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap reports through onClick(view, position) rather than onCarClick, then
                    // moves the selection to this row.
                    onItemClickListner.onClick(itemView,getAdapterPosition());
                    mSelectedItem = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }
}
