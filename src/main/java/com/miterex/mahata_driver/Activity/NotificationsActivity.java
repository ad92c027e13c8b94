/*
 * Fetches the user's notifications, groups them by calendar day and shows the groups in a vertical
 * list. Init starts the request. On success the JSON data array is mapped to NotificationModel
 * objects and stored in notifications. configureNotifications then buckets that list under day
 * headings, and SetAdapter orders the headings by date before giving them to NotificationsAdapter.
 * The progress indicator is shown when the request starts and hidden on each outcome.
 */
package com.miterex.mahata_driver.Activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.miterex.mahata_driver.Base.ParentActivity;
import com.miterex.mahata_driver.Control.NotificationsAdapter;
import com.miterex.mahata_driver.Model.NotificationModel;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.Utils;
import com.miterex.mahata_driver.Util.URLS;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsActivity extends ParentActivity {


    @BindView(R.id.recycler_notifications)
    RecyclerView notificationsRecycler;

    @BindView(R.id.progress_notifications)
    AVLoadingIndicatorView progressBar;


    /**
     * Replaced on each successful response with a fixed-size list from Arrays.asList, so its
     * elements can be read but not added or removed.
     */
    List<NotificationModel> notifications = new ArrayList<>();
    NotificationsAdapter adapter;

    @Override
    protected void Init() {
        getNotifications();
    }

    @Override
    protected String title() {
        return getString(R.string.notifications);
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * cache and gson are not declared here and come from ParentActivity. The user's API token
     * travels in the query string, and the callbacks below run when the request finishes.
     */
    private void getNotifications() {
        progressBar.setVisibility(View.VISIBLE);
        AndroidNetworking.get(URLS.EndPoint + "api/v1/user/auth/notifications?api_token=" + cache.GetUserApiToken())
                .addHeaders("Accept", "application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("NotificationsResponse", response);
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            JSONArray notificationsArray = jsonObj.getJSONArray("data");
                            // Gson maps the array straight into NotificationModel objects in
                            // server order, and that order is kept inside each day group.
                            notifications = Arrays.asList(gson.fromJson(notificationsArray.toString(), NotificationModel[].class));
                            HashMap<String, ArrayList<NotificationModel>> configuredNotifications = configureNotifications();
                            SetAdapter(configuredNotifications);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Placed after the try so the indicator hides even when the body is not
                        // the expected JSON; in that case no adapter is set.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                        Log.e("RESPONSE", "" + anError.getErrorBody());
                        // Connection errors carry no body
                        if (anError.getErrorBody() != null) {
                            try {
                                // Expects a body shaped like {"errors":[{"message":...}]}. Only
                                // the first message is passed to Utils.ErrorMessage with the
                                // recycler as its view; any other shape is only logged.
                                JSONObject jsonObject = new JSONObject(anError.getErrorBody().toString());
                                String message = jsonObject.getJSONArray("errors")
                                        .getJSONObject(0)
                                        .getString("message");
                                Utils.ErrorMessage(notificationsRecycler, message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Keys are headings in the output pattern, which drops the time of day, so notifications
     * created at different times on one day land in one list. An entry whose createdAt does not
     * match the input pattern is logged and left out of every group. An empty notifications list
     * yields an empty map.
     */
    private HashMap<String, ArrayList<NotificationModel>> configureNotifications() {
        HashMap<String, ArrayList<NotificationModel>> hm = new HashMap<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM, EEEE, yyyy", Locale.ENGLISH);
        for (NotificationModel n : notifications) {
            try {
                String date = outputFormat.format(sdf.parse(n.getCreatedAt()));
                if (hm.containsKey(date)) {
                    hm.get(date).add(n);
                } else {
                    ArrayList<NotificationModel> array = new ArrayList<>();
                    array.add(n);
                    hm.put(date, array);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hm;
    }

    private void SetAdapter(HashMap<String, ArrayList<NotificationModel>> result) {
        // The TreeMap orders groups by their day, each heading parsed back into its date.
        SimpleDateFormat heading = new SimpleDateFormat("dd MMMM, EEEE, yyyy", Locale.ENGLISH);
        // A heading parses back to the start of its day, so groups run oldest first. Each distinct
        // heading names a distinct day, so no two groups compare equal and merge.
        TreeMap<String, ArrayList<NotificationModel>> sortedByDate = new TreeMap<>(Comparator.comparing((String day) -> heading.parse(day, new ParsePosition(0))));
        sortedByDate.putAll(result);
        // A new layout manager and adapter are built on every call, replacing any earlier ones.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        notificationsRecycler.setLayoutManager(layoutManager);
        adapter = new NotificationsAdapter(this, sortedByDate);
        notificationsRecycler.setAdapter(adapter);
    }

    /**
     * The layout must contain recycler_notifications and progress_notifications for
     * NotificationsActivity_ViewBinding to succeed.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notifications;
    }

    @Override
    protected boolean isEnableBack() {
        return true;
    }

    @Override
    protected boolean isEnableToolbar() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }
}
