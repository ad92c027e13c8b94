/*
 * Gson maps the server's keys onto the fields, and the whole order, nested user, oil and last
 * message included, is written into the parcel as one JSON string and parsed back by CREATOR.
 * Several field names differ from their keys, and the getters follow the field name: getPackages
 * returns oil_quantity and getMaintenance returns maintenance_test_price. Prices and distances
 * stay strings as received; no sums are worked out here.
 */
package com.miterex.mahata_driver.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.miterex.mahata_driver.socket.MessageDTO;

/**
 * One order as the server sends it. It travels between screens as its own JSON.
 */
public class MyOrders implements Parcelable {

    /**
     * Numeric keys absent from the JSON leave these at 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("status")
    private int status;
    @SerializedName("type")
    private int type;
    @SerializedName("package_id")
    private int packageId;
    @SerializedName("date")
    private String date;
    @SerializedName("date_slot")
    private String dateSlot;
    @SerializedName("time")
    private String time;
    @SerializedName("notes")
    private String notes;
    /**
     * Doubles, unlike the string coordinates of CreateOrderModel.
     */
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("discount")
    private String discount;
    /**
     * Nested objects must themselves be mappable by Gson, since parcelling goes through it too.
     */
    @SerializedName("user")
    private UserModel user;
    @SerializedName("oil")
    private Oil oil;
    @SerializedName("last_message")
    private MessageDTO lastMessage;
    @SerializedName("current_distance_meter")
    private String currentDistanceMeter;
    @SerializedName("expected_distance_meter")
    private String expectedDistanceMeter;
    /**
     * Key ac_filter_price, field named as fees; getAcFilterFees reads it.
     */
    @SerializedName("ac_filter_price")
    private String acFilterFees;
    @SerializedName("gear_oil_price")
    private String gearOilFees;
    @SerializedName("recommended_oil_price")
    private String recommendedOilPrice;
    @SerializedName("computer_test_price")
    private String computerTestPrice;
    /**
     * Key maintenance_test_price; getter getMaintenance.
     */
    @SerializedName("maintenance_test_price")
    private String maintenance;
    /**
     * Holds oil_quantity, whatever the field's name.
     */
    @SerializedName("oil_quantity")
    private String packages;
    @SerializedName("oil_cleaner_price")
    private String oilCleanerPrice;
    /**
     * Key discount_amount, separate from the discount field above.
     */
    @SerializedName("discount_amount")
    private String discountPrice;
    @SerializedName("wipers_price")
    private String wipersPrice;
    @SerializedName("air_filter_fees")
    private String airFilterFees;
    @SerializedName("oil_filter_fees")
    private String oilFilterFees;
    @SerializedName("total_price")
    private String totalPrice;
    @SerializedName("invoice_pdf")
    private String invoicePdf;
    @SerializedName("maintenance_photo")
    private String maintenanceImagePath;

    public static final Creator<MyOrders> CREATOR = new Creator<MyOrders>() {
        @Override
        public MyOrders createFromParcel(Parcel in) {
            // A new Gson parses the single string written by writeToParcel.
            return new Gson().fromJson(in.readString(), MyOrders.class);
        }

        @Override
        public MyOrders[] newArray(int size) {
            return new MyOrders[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getDate() {
        return date;
    }

    public String getDateSlot() {
        return dateSlot;
    }

    public String getTime() {
        return time;
    }

    public String getNotes() {
        return notes;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDiscount() {
        return discount;
    }

    public UserModel getUser() {
        return user;
    }

    public Oil getOil() {
        return oil;
    }

    public MessageDTO getLastMessage() {
        return lastMessage;
    }

    public String getCurrentDistanceMeter() {
        return currentDistanceMeter;
    }

    public String getExpectedDistanceMeter() {
        return expectedDistanceMeter;
    }

    public String getAcFilterFees() {
        return acFilterFees;
    }

    public String getGearOilFees() {
        return gearOilFees;
    }

    public String getRecommendedOilPrice() {
        return recommendedOilPrice;
    }

    public String getComputerTestPrice() {
        return computerTestPrice;
    }

    public String getMaintenance() {
        return maintenance;
    }

    public String getPackages() {
        return packages;
    }

    public String getOilCleanerPrice() {
        return oilCleanerPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getWipersPrice() {
        return wipersPrice;
    }

    public String getAirFilterFees() {
        return airFilterFees;
    }

    public String getOilFilterFees() {
        return oilFilterFees;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getInvoicePdf() {
        return invoicePdf;
    }

    public String getMaintenanceImagePath() {
        return maintenanceImagePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One string for the whole order; createFromParcel reads exactly that.
        dest.writeString(new Gson().toJson(this));
    }
}
