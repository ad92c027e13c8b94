/*
 * Shows the driver's orders split into pending, current and finished lists, fetched from the
 * server with the cached API token when the view is set up, on every resume and on
 * swipe-to-refresh. MYORDERS parses the response's "data" object into the three list fields.
 * SetAdapter puts into the RecyclerView whichever list the radio group selects. After each
 * successful fetch, the list for the currently checked button is shown again. Tapping an order
 * opens OrderStatusActivity with the order, a status number taken from the checked tab's position,
 * and a cancelled flag when the order's own status is 3.
 */
package com.miterex.mahata_driver.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.miterex.mahata_driver.Activity.OrderStatusActivity;
import com.miterex.mahata_driver.Base.BaseFragment;
import com.miterex.mahata_driver.Control.OrdersRecycleAdapter;
import com.miterex.mahata_driver.InterFaces.OnOrderClickListener;
import com.miterex.mahata_driver.Model.MyOrders;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.URLS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrdersFragment extends BaseFragment implements OnOrderClickListener {
    /**
     * MYORDERS replaces these three fields with fixed-size lists from Arrays.asList. Until the
     * first successful response they are the empty ArrayLists created here, so every tab shows
     * nothing.
     */
    List<MyOrders> pendingList = new ArrayList<>();
    List<MyOrders> currentList = new ArrayList<>();
    List<MyOrders> finishedList = new ArrayList<>();
    @BindView(R.id.recycle_orders)
    RecyclerView recycle_orders;
    @BindView(R.id.radioGroup1)
    RadioGroup ordersTypeGroup;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getViewId() {
        return R.layout.fragment_orders;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Swipe-to-refresh runs the same fetch; MYORDERS itself turns the spinner on and off
        // again.
        swipeRefreshLayout.setOnRefreshListener(() -> MYORDERS(cache.GetUserApiToken()));
        MYORDERS(cache.GetUserApiToken());
        // Registered before the check call below so that the call can fire it; RadioGroup only
        // fires the listener when the checked id actually changes.
        ordersTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any unknown id, including -1 when nothing is checked, falls back to the pending
            // list.
            if (checkedId == R.id.rbtn_pending)
                SetAdapter(pendingList);
            else if (checkedId == R.id.rbtn_current)
                SetAdapter(currentList);
            else if (checkedId == R.id.rbtn_finished)
                SetAdapter(finishedList);
            else
                SetAdapter(pendingList);
        });
        ordersTypeGroup.check(R.id.rbtn_pending);

        Log.d("OrdersDebug", "URL: " + URLS.EndPoint);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        MYORDERS(cache.GetUserApiToken());
    }

    /**
     * Builds a new layout manager and adapter on every call and replaces the old ones. The adapter
     * holds the list object it was given, so reassigning a list field later changes nothing on
     * screen until this is called again. Registering this fragment as the click listener routes
     * row taps to onClick(View, MyOrders).
     */
    public void SetAdapter(List<MyOrders> ordersList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycle_orders.setLayoutManager(linearLayoutManager);
        OrdersRecycleAdapter orderAdapter = new OrdersRecycleAdapter(getActivity(), ordersList);
        recycle_orders.setAdapter(orderAdapter);
        orderAdapter.setClickListener(this);
    }

    @Override
    public void onClick(View view, MyOrders item) {
        Intent intent = new Intent(getActivity(), OrderStatusActivity.class);
        // MyOrders goes in as an extra, so it must be Parcelable or Serializable for this call to
        // compile.
        intent.putExtra("order", item);

        // Position of the checked tab inside the radio group
        int checkedId = ordersTypeGroup.getCheckedRadioButtonId();
        View radioButton = ordersTypeGroup.findViewById(checkedId);
        // idx is the checked button's child position in the group, so any other child placed
        // before the buttons would shift every value.
        int idx = ordersTypeGroup.indexOfChild(radioButton);

        Log.d("OrdersDebug", "IDX: " + idx);

        if (cache.GetLanguage().equalsIgnoreCase("ar")) {
            // For Arabic the tabs are reversed
            Log.d("OrdersDebug", "Changing: " + idx);
            // Swaps the outer tabs only. For example, with Arabic and the first child checked, idx
            // 0 becomes 2 and the status sent is 3; the middle tab keeps idx 1 and sends 2.
            if (idx == 2) idx = 0;
            else if (idx == 0) idx = 2;
        }

        // The status extra is the 1-based tab position
        intent.putExtra("status", idx + 1);

        // This flag comes from the order itself, independent of the tab-derived status above.
        if (item.getStatus() == 3) {
            intent.putExtra("cancelled", true);
        }
        startActivity(intent);
    }


    /**
     * GETs the orders for the given token with period 14 as a query parameter. The spinner is
     * started first, and every path through both callbacks ends by stopping it. The response must
     * hold data.pending, data.current and data.finished as arrays.
     */
    private void MYORDERS(String api_token) {
        swipeRefreshLayout.setRefreshing(true);
        AndroidNetworking.get(URLS.EndPoint + "api/v1/driver/auth/order")
                .setPriority(Priority.MEDIUM)
                .addQueryParameter("api_token", api_token)
                .addQueryParameter("period", "14")
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String Response) {
                        Log.e("MYORDERS_RESPONSE", Response);
                        try {
                            JSONObject obj = new JSONObject(Response);
                            JSONObject data = obj.getJSONObject("data");
                            JSONArray waitingArray = data.getJSONArray("pending");
                            // Each array is turned back into a string and parsed by the gson field
                            // into MyOrders[]. If a later key is missing, the JSONException leaves
                            // the lists parsed so far already replaced and the rest unchanged, and
                            // the adapter is not refreshed.
                            pendingList = Arrays.asList(gson.fromJson(waitingArray.toString(), MyOrders[].class));
                            Log.e("OrdersLog", "pendingList = " + pendingList.size());

                            JSONArray currentArray = data.getJSONArray("current");
                            currentList = Arrays.asList(gson.fromJson(currentArray.toString(), MyOrders[].class));
                            Log.e("OrdersLog", "currentList = " + currentList.size());

                            JSONArray finishedArray = data.getJSONArray("finished");
                            finishedList = Arrays.asList(gson.fromJson(finishedArray.toString(), MyOrders[].class));
                            Log.e("OrdersLog", "finishedList = " + finishedList.size());


                            // Unlike the radio listener, any checked id other than pending or
                            // current falls through to the finished list here.
                            if (ordersTypeGroup.getCheckedRadioButtonId() == R.id.rbtn_pending) {
                                SetAdapter(pendingList);
                            } else if (ordersTypeGroup.getCheckedRadioButtonId() == R.id.rbtn_current) {
                                SetAdapter(currentList);
                            } else
                                SetAdapter(finishedList);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("RESPONSE", anError.getErrorBody() + "");
                        // With no answer there is no body to read.
                        if (anError.getErrorBody() == null) {
                            swipeRefreshLayout.setRefreshing(false);
                            return;
                        }
                        try {
                            // A body that is not JSON, or that has no "errors" array, lands in the
                            // catch below. The spinner is still stopped afterwards.
                            JSONObject errorObj = new JSONObject(anError.getErrorBody());
                            JSONArray errors = errorObj.getJSONArray("errors");
                            errors.getJSONObject(0).getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * PATCHes the device-token endpoint with the API token and the current Firebase instance token
     * as body parameters; only a success is logged.
     */
    private void refreshToken(String api_token) {
        AndroidNetworking.patch(URLS.EndPoint + "api/v1/user/auth/device-token")
                .addBodyParameter("api_token", api_token)
                .addBodyParameter("android_token", FirebaseInstanceId.getInstance().getToken())
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("TokenDebug", "tokenUpdated");
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });
    }
}
