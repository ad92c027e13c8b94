/*
 * Flattens a TreeMap of notification lists into one RecyclerView list. For each key, in the map's
 * ascending key order, a String header is followed by that key's NotificationModel items.
 * getItemViewType tells the two kinds apart by their class, and onCreateViewHolder inflates a
 * header or an item layout to match. ViewHolder.bind then sets either the header text or the
 * notification title and a relative "N units ago" time. Tapping any row, header or item, starts
 * MainActivity in a new cleared task with the extra "frag" set to "orders".
 */
package com.miterex.mahata_driver.Control;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miterex.mahata_driver.Activity.MainActivity;
import com.miterex.mahata_driver.Model.NotificationModel;
import com.miterex.mahata_driver.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TreeMap;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {
    private Context context;
    /**
     * A mixed list of String headers and NotificationModel items. Its order is fixed in the
     * constructor, and later changes to the map are not seen.
     */
    private ArrayList<Object> objects = new ArrayList<>();

    public NotificationsAdapter(Context context, TreeMap<String, ArrayList<NotificationModel>> notificationHashMap) {
        this.context = context;
        // TreeMap yields keys in ascending order, so keys "A" and "B" give ["A", A's items...,
        // "B", B's items...]. A key mapped to null makes addAll throw NullPointerException.
        for (String objectString : notificationHashMap.keySet()) {
            objects.add(objectString);
            objects.addAll(notificationHashMap.get(objectString));
        }
    }

    @NonNull
    @Override
    public NotificationsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_notification_header, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_notification_item, parent, false);

        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationsAdapter.ViewHolder holder, int position) {
        holder.bind(objects.get(position));
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a NotificationModel, which means the String headers, gets type 0.
        if (objects.get(position) instanceof NotificationModel)
            return 1;
        else
            return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView notificationTitle;
        TextView notificationDescription;
        TextView notificationTime;
        TextView headerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // A header row is recognised only when the inflated root view is itself a TextView.
            // Otherwise the three item fields are looked up and headerView stays null.
            if (itemView instanceof TextView) {
                headerView = itemView.findViewById(R.id.notification_header);
            } else {
                notificationDescription = itemView.findViewById(R.id.notification_description);
                notificationTitle = itemView.findViewById(R.id.notification_title);
                notificationTime = itemView.findViewById(R.id.notification_time);
            }
            itemView.setOnClickListener(view -> {
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // and CLEAR_TASK clears the existing task before MainActivity starts.
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("frag","orders");
                context.startActivity(intent);
            });
        }

        void bind(Object notificationModel) {
            if(notificationModel instanceof  NotificationModel){
                NotificationModel model = (NotificationModel) notificationModel;
                // Types 1 and 4 fill the title from a format string that takes the user's name;
                // other types leave the title as it was.
                if(model.getType() == 1)
                     notificationTitle.setText(context.getString(R.string.order_accepted_notif, model.getUserData().getName()));
                else if(model.getType() == 4 ){
                    notificationTitle.setText(context.getString(R.string.order_finished_notif, model.getUserData().getName()));
                }
                try {
                    // HH is the 24-hour field, so createdAt must have the shape yyyy-MM-dd
                    // HH:mm:ss. Any other shape throws ParseException and lands in the catch.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);


                    Calendar c = Calendar.getInstance();
                    // The reference time is now plus one hour, so each difference below is 3600 s
                    // larger than the plain elapsed time.
                    c.add(Calendar.HOUR,  1);
                    Calendar c2 = Calendar.getInstance();


                    c2.setTime(sdf.parse(model.getCreatedAt()));
                    String text = context.getString(R.string.seconds);
                    long timeInMillis = c2.getTimeInMillis();
                    // Integer division keeps whole seconds only.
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


                    // days, counted only from hours
                    if (diffInSec > 24 && text.equals(context.getString(R.string.hours))) {
                        diffInSec = diffInSec / 24;
                        text = context.getString(R.string.days);
                        if (diffInSec == 1) {
                            text = context.getString(R.string.day);
                        }
                    }


                    // Joins the number, the unit string and the "ago" string with single spaces.
                    notificationTime.setText(diffInSec + " " + text + " " + context.getString(R.string.ago));
                }
                catch (Exception e){
                    e.printStackTrace();
                    // On any failure, including a null or unparseable createdAt, the raw createdAt
                    // value is shown instead.
                    notificationTime.setText(model.getCreatedAt());
                }

            }
            else{
                // Non-model items are the String keys added in the constructor.
                String header = (String) notificationModel;
                headerView.setText(header);
            }
        }
    }
}
