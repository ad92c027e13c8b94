/*
 * Shows a list of time-slot strings as selectable rows and tracks one chosen row. A tap on a row
 * stores its position in the shared mSelectedItem, redraws every row so only that position shows
 * its selected icon, then reports the tap to the listener set through setClickListener.
 * onBindViewHolder reads the same field, so the highlight follows the last tap.
 */
package com.miterex.mahata_driver.Control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miterex.mahata_driver.InterFaces.OnItemClickListner;
import com.miterex.mahata_driver.R;

import java.util.ArrayList;

public class TimeSlotRecycleAdapter extends RecyclerView.Adapter<TimeSlotRecycleAdapter.ViewHolder> {
    ArrayList<String> data;
    public Context context;
    private OnItemClickListner onItemClickListner;
    /**
     * -1 matches no position, so no row is highlighted until the first tap, and getSelectedItem
     * returns -1 until then.
     */
    public int mSelectedItem = -1;

    public TimeSlotRecycleAdapter(Context context, ArrayList<String> data) {
        this.context = context;
        this.data = data;

    }

    public void setClickListener(OnItemClickListner listener) {
        onItemClickListner = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_select_date_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Both branches set the state because holders are reused; a recycled row that was once
        // selected would otherwise keep its icon.
        if (position == mSelectedItem) {
            holder.iv_selected.setSelected(true);
        } else
            holder.iv_selected.setSelected(false);
        holder.timeSlot.setText(data.get(position));
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_item)
        RelativeLayout main;
        @BindView(R.id.tv_timeslot)
        TextView timeSlot;
        @BindView(R.id.iv_selected)
        ImageView iv_selected;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is stored before the full rebind so every row redraws against
                    // the new selection, which also clears the previous highlight. The listener
                    // gets the stored one, as the holder has no position until the rebind is done.
                    mSelectedItem = getAdapterPosition();
                    notifyDataSetChanged();
                    // setClickListener must have been called before any tap, as the listener is
                    // called here without a null check.
                    onItemClickListner.onClick(itemView, mSelectedItem);
                }
            };
            itemView.setOnClickListener(onClickListener);
            // The same handler is on the row and on main_item, so a tap on either selects the row.
            main.setOnClickListener(onClickListener);


        }
    }
}
