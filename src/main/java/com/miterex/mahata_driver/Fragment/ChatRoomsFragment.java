/*
 * Lists the driver's chat rooms, which are orders that already carry a last message, and opens the
 * chat for a tapped order. Each onResume calls getChatRooms, which empties the shared orders list,
 * fetches the driver's orders grouped by state, copies the qualifying ones into orders and hands
 * that list to a fresh adapter. init does nothing, so nothing loads until the fragment resumes.
 * Server errors surface as a warning toast from the first errors entry.
 */
package com.miterex.mahata_driver.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.miterex.mahata_driver.Activity.ChatActivity;
import com.miterex.mahata_driver.Base.BaseFragment;
import com.miterex.mahata_driver.Control.ChatRoomsAdapter;
import com.miterex.mahata_driver.InterFaces.OnOrderClickListener;
import com.miterex.mahata_driver.Model.MyOrders;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.URLS;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomsFragment extends BaseFragment implements OnOrderClickListener {
    @BindView(R.id.recycle_orders)
    RecyclerView recycle_orders;
    /**
     * Reused across loads and cleared at the start of each one, so repeated resumes do not
     * duplicate rooms.
     */
    List<MyOrders> orders = new ArrayList<>();
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;

    @Override
    protected int getViewId() {
        return R.layout.fragment_chat_rooms;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        getChatRooms(cache.GetUserApiToken());
    }

    /**
     * Builds a new layout manager and adapter on each call; the adapter is given the list passed
     * in, which from getChatRooms is the shared orders list itself.
     */
    public void SetAdapter(List<MyOrders> data) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycle_orders.setLayoutManager(manager);
        ChatRoomsAdapter adapter = new ChatRoomsAdapter(getActivity(), data);
        recycle_orders.setAdapter(adapter);
        adapter.setClickListener(this);
    }

    @Override
    public void onClick(View view, MyOrders order) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("order_id", order.getId());
        // Status 2 opens the chat as history; every other status opens it without the flag.
        if (order.getStatus() == 2)
            intent.putExtra("history", true);
        startActivity(intent);
    }

    private void getChatRooms(String api_token) {
        // Cleared before the request goes out, so the list holds no rooms even if this load fails.
        orders.clear();
        progress.setVisibility(View.VISIBLE);
        // The api token is sent as the api_token query parameter.
        AndroidNetworking.get(URLS.EndPoint + "api/v1/driver/auth/order")
                .addQueryParameter("api_token", api_token)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("MYORDERS_RESPONSE", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject data = object.getJSONObject("data");
                            // pending, current and finished must each be present; a missing key
                            // throws JSONException, SetAdapter is skipped and the progress
                            // indicator still hides.
                            JSONArray array0 = data.getJSONArray("pending");
                            List<MyOrders> pending = Arrays.asList(gson.fromJson(array0.toString(), MyOrders[].class));
                            JSONArray array1 = data.getJSONArray("current");
                            List<MyOrders> current = Arrays.asList(gson.fromJson(array1.toString(), MyOrders[].class));
                            JSONArray array2 = data.getJSONArray("finished");
                            List<MyOrders> finished = Arrays.asList(gson.fromJson(array2.toString(), MyOrders[].class));
                            // Only orders that already have messages appear as chat rooms
                            for (MyOrders order : current) {
                                if (order.getLastMessage() != null)
                                    orders.add(order);
                            }
                            for (MyOrders order : finished) {
                                if (order.getLastMessage() != null)
                                    orders.add(order);
                            }
                            // Current rooms come first, then finished ones, each group in server
                            // order. For example, current [A with a message, B without] and
                            // finished [C with a message] give the list A, C.
                            SetAdapter(orders);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the try so the indicator hides on success and on a parse
                        // failure alike.
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("RESPONSE", anError.getErrorBody() + "");
                        // With no answer there is no body to read.
                        if (anError.getErrorBody() == null) {
                            progress.setVisibility(View.GONE);
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(anError.getErrorBody().toString());
                            // Shows the first message of the errors array; a body of another shape
                            // only prints its stack trace.
                            toaster.makeWarningToast(jsonObject.getJSONArray("errors").getJSONObject(0).getString("message"), Gravity.BOTTOM);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        progress.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onClick(View view) {

    }
}
