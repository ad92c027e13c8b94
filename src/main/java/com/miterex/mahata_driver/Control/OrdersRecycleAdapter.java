/*
 * Lists MyOrders rows in one layout, showing the date, "#id", the date slot with the time, and a
 * service-type label. ButterKnife fills the ViewHolder fields when each holder is created. A tap
 * sends the row view and the order at the holder's current position to the OnOrderClickListener.
 * That listener must be set through setClickListener before the first tap.
 */
package com.miterex.mahata_driver.Control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miterex.mahata_driver.InterFaces.OnOrderClickListener;
import com.miterex.mahata_driver.Model.MyOrders;
import com.miterex.mahata_driver.R;

import java.util.List;

public class OrdersRecycleAdapter extends RecyclerView.Adapter<OrdersRecycleAdapter.ViewHolder> {

    public Context context;
    List<MyOrders> data;

    public OrdersRecycleAdapter(Context context, List<MyOrders> data) {
        this.context = context;
        this.data = data;
    }

    private OnOrderClickListener onItemClickListner;

    public void setClickListener(OnOrderClickListener onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_orders_row_item,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_date.setText(data.get(position).getDate());
        holder.tv_request_id.setText("#"+data.get(position).getId());
        // Produces "<dateSlot> | <time>", the slot and the time joined by a bar with spaces around
        // it.
        holder.tv_operation.setText(data.get(position).getDateSlot()+" | "+data.get(position).getTime());

        // Types 1, 2 and 3 map to three label strings. Any other type sets no label, so a recycled
        // row keeps its previous one.
        if (data.get(position).getType()==1){
            holder.tv_service_type.setText(R.string.repair_car_oil);
        }else if (data.get(position).getType()==2){
            holder.tv_service_type.setText(R.string.repair_computer_test);
        }else  if (data.get(position).getType()==3){
            holder.tv_service_type.setText(R.string.repair_both);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_request_id)
        TextView tv_request_id;

        @BindView(R.id.tv_service_type)
        TextView tv_service_type;

        @BindView(R.id.tv_date)
        TextView tv_date;

        @BindView(R.id.tv_operation)
        TextView tv_operation;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Assigns the four @BindView fields through the matching ViewBinding class, so it must
            // run before they are read.
            ButterKnife.bind(this, itemView);
            // getAdapterPosition is read at tap time, so the order passed matches the row's
            // current place even after items have moved.
            itemView.setOnClickListener(v -> onItemClickListner.onClick(itemView, data.get(getAdapterPosition())));

        }

    }
}
