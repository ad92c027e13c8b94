/*
 * Shows a chat conversation in a RecyclerView, one row per MessageDTO in the list given to the
 * constructor, which is kept by reference rather than copied. getItemViewType compares each
 * message's sender id with the userId given at construction, and onCreateViewHolder uses that type
 * to pick one of two row layouts. onBindViewHolder then passes the message to ViewHolder.bind,
 * which loads the sender's avatar, sets the message text and fills the date line.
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
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.TimeUtil;
import com.miterex.mahata_driver.socket.MessageDTO;
import com.miterex.mahata_driver.Util.URLS;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    List<MessageDTO> messages;
    Context context;
      /**
       * Id of the viewing user; messages whose sender id equals it get view type 0.
       */
      private int userId;

    public int mSelectedItem = -1;

    public ChatAdapter(Context context, List<MessageDTO> messages,int userId) {
        this.context = context;
        this.messages = messages;
        this.userId = userId;
    }

    private OnItemClickListner onItemClickListner;

    public void setClickListener(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 0 (the user's own message) inflates recycle_chat_from, and any other type inflates
        // recycle_chat_to. Both are inflated with attachToRoot false so RecyclerView can attach
        // the row itself.
        if (viewType==0)
            view= LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_chat_from,parent,false);
        else
            view= LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_chat_to,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(messages.get(position),position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the user's own messages and type 1 everyone else's, and onCreateViewHolder
        // relies on exactly these two values. getSender() and its id must be non-null here, or
        // layout fails.
        if (messages.get(position).getSender().getId().equals(userId)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {

        // Item ids are plain positions, so an item's id changes when rows are inserted or removed
        // before it.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView dateView;


        CircleImageView imageView;
        TextView messageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up the three views once per holder; later binds of a recycled holder reuse
            // them.
            messageView = itemView.findViewById(R.id.tv_message);
            imageView = itemView.findViewById(R.id.iv_image);
            dateView = itemView.findViewById(R.id.tv_date);

        }

        void bind(MessageDTO message,int position) {


            // The avatar URL is URLS.EndPoint followed by the sender's image path, and the person
            // icon shows while Picasso loads it.
            Picasso.get().load(URLS.EndPoint + message.getSender().getImage()).placeholder(R.drawable.ic_person_black_24dp).into(imageView);
           messageView.setText(message.getText());
            try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss",Locale.ENGLISH);


                    Calendar c = Calendar.getInstance();
                    Calendar c2 = Calendar.getInstance();

                    // The date line comes from TimeUtil.formatTime on the message's unix time. It
                    // is set before createdAt is parsed, so if that parse or any later step
                    // throws, the catch below overwrites it with the raw createdAt string.
                    dateView.setText(new TimeUtil(itemView.getContext()).formatTime(message.getUnixTime()));
                    c2.setTime(sdf.parse(message.getCreatedAt()));
                    String text = context.getString(R.string.seconds);
                    long timeInMillis = c2.getTimeInMillis();
                    long diffInSec = (c.getTimeInMillis() - timeInMillis) / 1000;

                    // seconds
                    if (diffInSec > 60) {
                        diffInSec = diffInSec / 60;
                        text = context.getString(R.string.minutes);
                        if (diffInSec == 1) {
                            text = context.getString(R.string.minute);
                        }
                    }
                    // minutes
                    if (diffInSec > 60) {
                        diffInSec = diffInSec / 60;
                        text = context.getString(R.string.hours);
                        if (diffInSec == 1) {
                            text = context.getString(R.string.hour);
                        }
                    }


                    // days
                    if (diffInSec > 24) {
                        diffInSec = diffInSec / 24;
                        text = context.getString(R.string.days);
                        if (diffInSec == 1) {
                            text = context.getString(R.string.day);
                        }
                    }
            } catch (Exception e) {
                e.printStackTrace();
                // Fallback: the createdAt value is shown exactly as received, replacing the
                // formatted time set above.
                dateView.setText(message.getCreatedAt());
            }


        }

    }
}
