/*
 * Oil item that Gson fills from JSON by its SerializedName keys and that travels between Android
 * components as a Parcelable, with an optional parent Oil nested to any depth.
 */
package com.miterex.mahata_driver.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Oil implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("title_ar")
    private String titleAr;

    @SerializedName("title_en")
    private String titleEn;

    @SerializedName("image")
    private String image;

    @SerializedName("price")
    private String price;

    @SerializedName("parent")
    private Oil parent;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, the four strings, then
     * parent. A change on one side must be matched on the other, or every later field is read from
     * the wrong position.
     */
    protected Oil(Parcel in) {
        id = in.readInt();
        titleAr = in.readString();
        titleEn = in.readString();
        image = in.readString();
        price = in.readString();
        // Recurses up the parent chain; a null parent written by writeParcelable is read back as
        // null.
        parent = in.readParcelable(Oil.class.getClassLoader());
    }

    public static final Creator<Oil> CREATOR = new Creator<Oil>() {
        @Override
        public Oil createFromParcel(Parcel in) {
            return new Oil(in);
        }

        @Override
        public Oil[] newArray(int size) {
            return new Oil[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public Oil getParent() {
        return parent;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(titleAr);
        dest.writeString(titleEn);
        dest.writeString(image);
        dest.writeString(price);
        // Passing flags on writes the nested parent with the same parcel flags as this object.
        dest.writeParcelable(parent, flags);
    }
}
