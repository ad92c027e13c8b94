/*
 * Gson fills the fields from the server's keys, and parcelling reuses Gson: writeToParcel stores
 * the whole object as one JSON string and CREATOR parses it back, so nested models and years cross
 * screens with no per-field code.
 */
package com.miterex.mahata_driver.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A car brand from get-brands with its models; a model carries its years. The same shape serves
 * all three levels.
 */
public class BrandsModel implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("name_ar")
    private String nameAr;
    @SerializedName("name_en")
    private String nameEn;
    /**
     * Each entry has the same fields again, so models and years nest without other types.
     */
    @SerializedName("models")
    private List<BrandsModel> models;
    @SerializedName("years")
    private List<BrandsModel> years;

    public static final Creator<BrandsModel> CREATOR = new Creator<BrandsModel>() {
        @Override
        public BrandsModel createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), BrandsModel.class);
        }

        @Override
        public BrandsModel[] newArray(int size) {
            return new BrandsModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public List<BrandsModel> getModels() {
        return models;
    }

    public List<BrandsModel> getYears() {
        return years;
    }

    /**
     * Anything that draws the object through toString, such as a plain list adapter, shows the
     * English name.
     */
    @Override
    public String toString() {
        return nameEn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with createFromParcel, which reads exactly one string.
        dest.writeString(new Gson().toJson(this));
    }
}
