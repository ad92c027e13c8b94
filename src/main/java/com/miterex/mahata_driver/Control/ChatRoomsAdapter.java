/*
 * Lists chat rooms with one row per MyOrders entry, all using a single row layout. Each row shows
 * the order's user avatar, the user name with the order id, and the text and time of the order's
 * last message. A tap passes the row view and its MyOrders to the OnOrderClickListener given
 * through setClickListener. bind attaches a handler that calls the listener directly, so the
 * listener must be set before the first tap.
 */
package com.miterex.mahata_driver.Control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miterex.mahata_driver.InterFaces.OnOrderClickListener;
import com.miterex.mahata_driver.Model.MyOrders;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.TimeUtil;
import com.miterex.mahata_driver.Util.URLS;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChatRoomsAdapter extends RecyclerView.Adapter<ChatRoomsAdapter.ViewHolder> {

    private List<MyOrders> orders;
    public Context context;

    public ChatRoomsAdapter(Context context, List<MyOrders> orders) {
        this.context = context;
        this.orders = orders;
    }

    private OnOrderClickListener onOrderClickListener;

    public void setClickListener(OnOrderClickListener onOrderClickListener) {
        this.onOrderClickListener = onOrderClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_chat_room, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(orders.get(position));
        }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Every row uses the same layout, so one view type is enough.
        return 0;
    }

    @Override
    public long getItemId(int position) {

        // Ids equal positions and shift whenever the list changes.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView dateView;
        TextView nameView;
        TextView messageView;

        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.tv_message);
            imageView = itemView.findViewById(R.id.iv_image);
            nameView = itemView.findViewById(R.id.tv_name);
            dateView = itemView.findViewById(R.id.tv_time);
        }

        void bind(MyOrders myOrder) {
            // The avatar URL is URLS.EndPoint plus the user's image path, with a person icon shown
            // while it loads.
            Picasso.get().load(URLS.EndPoint + myOrder.getUser().getImage()).placeholder(R.drawable.ic_person_black_24dp).into(imageView);
            // getLastMessage() must be non-null here; only the time line below sits inside a try.
            messageView.setText(myOrder.getLastMessage().getText());
            // Produces the user name, a space, '#' and the id, so order 42 reads as "<name> #42".
            nameView.setText(myOrder.getUser().getName().concat(" #" + myOrder.getId()));
            try {
                // Any exception while formatting the time is caught and dropped, so a recycled row
                // keeps whatever time text it showed before.
                dateView.setText(new TimeUtil(itemView.getContext()).formatTime(myOrder.getLastMessage().getUnixTime()));
            } catch (Exception e) {

            }
            // The handler is attached again on every bind, so the lambda captures the order this
            // holder currently shows.
            itemView.setOnClickListener(v -> {

                onOrderClickListener.onClick(itemView, myOrder);
            });
        }

    }

}
