/*
 * Lets the driver pick an order date and a one-hour time slot, then either submits the order or
 * moves on to car selection. Init reads a CreateOrderModel from the launching intent, fills the
 * parallel timeSlots and times lists, and binds the labels to the list adapter. Tapping the date
 * field opens a date picker whose callback writes myCalendar and the field text. Next checks the
 * date, the chosen slot and that the slot start is not in the past, then stores date and time in
 * the model. Type 2 orders are posted here; other types fetch the driver's cars to choose between
 * SelectCarActivity and AddCarActivity.
 */
package com.miterex.mahata_driver.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.miterex.mahata_driver.Base.ParentActivity;
import com.miterex.mahata_driver.Control.TimeSlotRecycleAdapter;
import com.miterex.mahata_driver.InterFaces.OnItemClickListner;
import com.miterex.mahata_driver.Model.CreateOrderModel;
import com.miterex.mahata_driver.Model.MyCarModel;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.Utils;
import com.miterex.mahata_driver.Widget.SpacesItemDecoration;
import com.miterex.mahata_driver.Util.URLS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the time-slot adapter's click listener, but its three callbacks are empty, so Next reads
 * the selected slot from the adapter instead of tracking clicks here.
 */
public class SelectDateActivity extends ParentActivity implements OnItemClickListner {
    @BindView(R.id.recycle_orders)
    RecyclerView recycle_time;

    @BindView(R.id.et_date)
    EditText et_Date;

    @BindView(R.id.main_layout)
    LinearLayout main_layout;

    @BindView(R.id.btn_next)
    Button nextBtn;

    TimeSlotRecycleAdapter adapter;
    /**
     * timeSlots holds the labels shown in the list and times holds the server time string at the
     * same index, so the two lists must keep the same order and length.
     */
    ArrayList<String> timeSlots = new ArrayList<>();
    ArrayList<String> times = new ArrayList<>();
    CreateOrderModel model;
    /**
     * From API 11 the field keeps a text input type but is made selectable; on older versions its
     * input type becomes TYPE_NULL. Init applies this to the date field, whose text is set through
     * the picker.
     */
    public static void disableSoftInputFromAppearing(EditText editText) {
        if (Build.VERSION.SDK_INT >= 11) {
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            editText.setTextIsSelectable(true);
        } else {
            editText.setRawInputType(InputType.TYPE_NULL);
            editText.setFocusable(true);
        }
    }

    /**
     * Runs after setTimeSlots so the adapter receives an already filled label list; registers this
     * activity as the adapter's click listener.
     */
    private void SetAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycle_time.setLayoutManager(linearLayoutManager);
        adapter = new TimeSlotRecycleAdapter(this, timeSlots);
        recycle_time.setAdapter(adapter);
        recycle_time.addItemDecoration(new SpacesItemDecoration(this, R.dimen.item_spacing_time));
        adapter.setClickListener(this);
    }

    /**
     * Builds the callback the date dialog calls with the chosen date. Month is zero-based, as
     * Calendar expects, so it is stored directly. Only year, month and day change, so myCalendar
     * keeps its earlier time of day.
     */
    private DatePickerDialog.OnDateSetListener DatePicker(){
       return (picker, year, month, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            myCalendar.set(Calendar.MONTH,month);
            updateLabel();
        };
    }

    /**
     * Created in Init from the current moment and holds the last picked date. SelectDate seeds the
     * dialog from it, so reopening the picker starts at the previous choice. It must exist before
     * the date field is tapped.
     */
    private Calendar myCalendar;

    @OnClick(R.id.et_date)
    public void SelectDate() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, DatePicker(), myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is now minus one second, so today stays selectable and earlier days are
        // blocked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    private void updateLabel() {
        // Uses the same pattern that Next parses, so the field text reads back as the same day.
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
        String newDate = sdf.format(myCalendar.getTime());
        // In an Arabic default locale the formatter can produce Arabic-Indic digits. They are
        // turned into ASCII digits before display, and the same text is later sent as the order
        // date.
        et_Date.setText(replaceArabicNumbers(newDate));
    }

    /**
     * Maps each of the ten Arabic-Indic digits to its ASCII digit, one replaceAll pass per digit.
     * Other characters pass through unchanged, so "٠٥" becomes "05" and an ASCII string is
     * returned as is.
     */
    public String replaceArabicNumbers(String str) {

        String s = str.replaceAll("٠", "0");
        s = s.replaceAll("١", "1");
        s = s.replaceAll("٢", "2");
        s = s.replaceAll("٣", "3");
        s = s.replaceAll("٤", "4");
        s = s.replaceAll("٥", "5");
        s = s.replaceAll("٦", "6");
        s = s.replaceAll("٧", "7");
        s = s.replaceAll("٨", "8");
        s = s.replaceAll("٩", "9");
        return s;
    }

    /**
     * Fills both lists index by index: index 0 pairs "9AM to 10AM" with 09:00:00, and index 9
     * pairs "6PM to 7PM" with 18:00:00. It appends without clearing, and Init calls it once.
     */
    public void setTimeSlots(){
        timeSlots.add("9AM to 10AM");
        timeSlots.add("10AM to 11AM");
        timeSlots.add("11AM to 12PM");
        timeSlots.add("12PM to 1PM");
        timeSlots.add("1PM to 2PM");
        timeSlots.add("2PM to 3PM");
        timeSlots.add("3PM to 4PM");
        timeSlots.add("4PM to 5PM");
        timeSlots.add("5PM to 6PM");
        timeSlots.add("6PM to 7PM");

        times.add("09:00:00");
        times.add("10:00:00");
        times.add("11:00:00");
        times.add("12:00:00");
        times.add("13:00:00");
        times.add("14:00:00");
        times.add("15:00:00");
        times.add("16:00:00");
        times.add("17:00:00");
        times.add("18:00:00");
    }

    @Override
    protected void Init() {
        // The launching screen must supply this parcelable, because getType is read below and
        // again in Next.
        model= getIntent().getParcelableExtra("EXTRA_DATA");
        setTimeSlots();
        SetAdapter();
        myCalendar = Calendar.getInstance();
        disableSoftInputFromAppearing(et_Date);
        // Type 2 orders are completed on this screen, so the button shows the finish label instead
        // of next.
        if (model.getType() ==2) nextBtn.setText(R.string.text_finish);
    }

    @Override
    protected String title() {
        return getString(R.string.title_select_date);
    }

    @OnClick(R.id.btn_next)
    public void Next() {
        // date_1 becomes the picked day at the slot's start hour, and date_2 becomes the current
        // time. If parsing fails, the past-time check further down is skipped.
        Date date_1 = null,date_2=null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        try {
            date_1 = sdf.parse(et_Date.getText().toString());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date_1);
            // Time slots start at 9 AM, one hour each
            calendar.set(Calendar.HOUR_OF_DAY,adapter.getSelectedItem()+9);
            // With slot index 3 selected the hour becomes 12, matching times index 3 (12:00:00).
            // Minutes and seconds stay zero because the parsed yyyy-MM-dd date starts at midnight.
            date_1 = calendar.getTime();
            Date date = new Date();
            date_2 = date;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Checks run in order: empty date, no selected slot (-1), then a slot start before now. On
        // today's date, a slot whose start hour has already passed is rejected.
        if (et_Date.getText().toString().trim().isEmpty())
            Utils.ErrorMessage(main_layout, getString(R.string.error_message_no_date));
        else if (adapter.getSelectedItem()==-1) Utils.ErrorMessage(main_layout, getString(R.string.error_message_select_time));
          else if (date_1 != null && date_2!=null && date_1.before(date_2)) {
            Utils.ErrorMessage(main_layout, getString(R.string.error_message_invalid_date));
        } else {
              // The model takes the field text and the server time string at the selected index.
              // The label is not stored.
              model.setDate(et_Date.getText().toString());
              model.setTime(times.get(adapter.getSelectedItem()));
              if (model.getType() == 2) {
                  // Posts the order and, without waiting for the reply, starts MainActivity on the
                  // orders tab in a cleared task. A successful MakeOrder response starts the same
                  // screen again.
                  MakeOrder(cache.GetUserApiToken(), model.getType() + "", model.getTime(), model.getDate(), model.getLatitude(), model.getLongitude(), model.getCar_id());
                  Intent intent = new Intent(this, MainActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                  intent.putExtra("frag","orders");
                  startActivity(intent);
              }
              else {
                  // Other order types continue to car selection, which depends on whether the
                  // driver already has cars.
                  MyCars();
              }

          }

    }

    /**
     * Sends the order fields and the user's API token as body parameters. Any reply that has a
     * data object leads to the orders screen. On failure it toasts the first errors[].message, or
     * a connection warning when there is no error body.
     */
    private void MakeOrder(String token, String type, String time, String date, String lat, String lng, String car_id) {
        AndroidNetworking.post(URLS.EndPoint + "api/v1/driver/auth/order")
                .addBodyParameter("api_token", token)
                .addBodyParameter("type", type)
                .addBodyParameter("time", time)
                .addBodyParameter("date", date)
                .addBodyParameter("latitude", lat)
                .addBodyParameter("longitude", lng)
                .addBodyParameter("car_id", car_id)
                .addHeaders("Accept", "application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("MakeOrder_RESPONSE", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The data object only has to exist. A reply without it throws
                            // JSONException, which is printed, and no navigation happens.
                            JSONObject data = jsonObject.getJSONObject("data");
                            Intent intent = new Intent(SelectDateActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("frag", "orders");
                            startActivity(intent);

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }


                    @Override
                    public void onError(ANError anError) {
                        Log.e("RESPONSE", "" + anError.getErrorBody());
                        // The driver is on the orders screen by now; the toast still shows there.
                        if (anError.getErrorBody() == null) {
                            toaster.makeWarningToast(getString(R.string.connection_error), Gravity.BOTTOM);
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(anError.getErrorBody().toString());
                            JSONArray jsonArray = jsonObject.getJSONArray("errors");
                            JSONObject errors = jsonArray.getJSONObject(0);
                            String message = errors.getString("message");
                            toaster.makeWarningToast(message, Gravity.BOTTOM);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows the progress dialog and loads the driver's cars. One or more cars opens
     * SelectCarActivity with the model. No cars opens AddCarActivity under request code 21, whose
     * result onActivityResult handles. Both callbacks dismiss the dialog after handling.
     */
    private void MyCars() {
        dialog.show();
        // Unlike MakeOrder, this request passes the API token in the query string.
        AndroidNetworking.get(URLS.EndPoint + "api/v1/driver/auth/car?api_token="+cache.GetUserApiToken())
                .addHeaders("Accept", "application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("MyCars_RESPONSE", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray data = jsonObject.getJSONArray("data");
                            // Gson turns the data array into MyCarModel objects only to count
                            // them. The list is not passed to the next screen.
                            List<MyCarModel> list = Arrays.asList(gson.fromJson(data.toString(), MyCarModel[].class));
                            if (list.size()>0) {
                                Intent intent = new Intent(getApplicationContext(),SelectCarActivity.class);
                                intent.putExtra("EXTRA_DATA",model);
                                startActivity(intent);
                            } else {
                                startActivityForResult(new Intent(SelectDateActivity.this, AddCarActivity.class),21);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }


                    @Override
                    public void onError(ANError anError) {
                        Log.e("RESPONSE", "" + anError.getErrorBody());
                        if (anError.getErrorBody() == null) {
                            toaster.makeWarningToast(getString(R.string.connection_error), Gravity.BOTTOM);
                            dialog.dismiss();
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(anError.getErrorBody().toString());
                            JSONArray jsonArray = jsonObject.getJSONArray("errors");
                            JSONObject errors = jsonArray.getJSONObject(0);
                            String message = errors.getString("message");
                            toaster.makeWarningToast(message, Gravity.BOTTOM);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the AddCarActivity result. The "added" extra defaults to true, so only an
        // explicit false shows the add-car-first warning. When data is null, the call throws, the
        // catch prints it and nothing is shown.
        if (requestCode ==21) {
            try {
                if (!data.getBooleanExtra("added",true)) {
                    toaster.makeWarningToast(getString(R.string.add_car_first),Gravity.BOTTOM);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_select_date;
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

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onClick(View view, int pos) {

    }

    @Override
    public void onCarClick(int pos) {

    }
}
