/*
 * One car from the server, mapped by Gson, with its model nested as CarModel. Like the other
 * models it parcels itself as one JSON string, so CarModel needs no Parcelable code of its own.
 */
package com.miterex.mahata_driver.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One of the driver's cars: its model (with the model's brand list), year and oil type.
 */
public class MyCarModel implements Parcelable {

    @SerializedName("id")
    private int id;
    /**
     * The year's id only; no year name is kept.
     */
    @SerializedName("year_id")
    private int yearId;
    @SerializedName("oil_type")
    private String oilType;
    @SerializedName("model")
    private CarModel model;

    /**
     * Static so Gson can build it without a surrounding MyCarModel.
     */
    public static class CarModel {
        @SerializedName("id")
        private int id;
        @SerializedName("name_ar")
        private String nameAr;
        @SerializedName("name_en")
        private String nameEn;
        /**
         * Held as a list, so the JSON must give an array here.
         */
        @SerializedName("brand")
        private List<BrandsModel> brand;

        public int getId() {
            return id;
        }

        public String getNameAr() {
            return nameAr;
        }

        public String getNameEn() {
            return nameEn;
        }

        public List<BrandsModel> getBrand() {
            return brand;
        }
    }

    public static final Creator<MyCarModel> CREATOR = new Creator<MyCarModel>() {
        @Override
        public MyCarModel createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), MyCarModel.class);
        }

        @Override
        public MyCarModel[] newArray(int size) {
            return new MyCarModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getYearId() {
        return yearId;
    }

    public String getOilType() {
        return oilType;
    }

    public CarModel getModel() {
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back by CREATOR with a new Gson.
        dest.writeString(new Gson().toJson(this));
    }
}
