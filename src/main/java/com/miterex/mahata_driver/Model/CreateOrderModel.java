/*
 * Parcelled field by field: writeToParcel writes type as an int and then six strings, and the
 * Parcel constructor reads them back in that same order. The empty constructor starts a new order
 * whose fields are filled through the setters before it is passed on.
 */
package com.miterex.mahata_driver.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order being placed, filled screen by screen: type and place, then date and time, then car
 * and oil.
 */
public class CreateOrderModel implements Parcelable {

    /**
     * Left at 0 until setType is called.
     */
    private int type;
    private String car_id;
    private String oil_id;
    private String date;
    private String time;
    /**
     * Coordinates are held as text, not numbers.
     */
    private String latitude;
    private String longitude;

    public CreateOrderModel() {
    }

    /**
     * Reads must match writeToParcel's order; swapping date and time on one side only would
     * silently swap the values.
     */
    protected CreateOrderModel(Parcel in) {
        type = in.readInt();
        car_id = in.readString();
        oil_id = in.readString();
        // A null string written out is read back as null, so fields not yet set survive the trip.
        date = in.readString();
        time = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    public static final Creator<CreateOrderModel> CREATOR = new Creator<CreateOrderModel>() {
        @Override
        public CreateOrderModel createFromParcel(Parcel in) {
            return new CreateOrderModel(in);
        }

        @Override
        public CreateOrderModel[] newArray(int size) {
            return new CreateOrderModel[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getOil_id() {
        return oil_id;
    }

    public void setOil_id(String oil_id) {
        this.oil_id = oil_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract the Parcel constructor relies on.
        dest.writeInt(type);
        dest.writeString(car_id);
        dest.writeString(oil_id);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }
}
