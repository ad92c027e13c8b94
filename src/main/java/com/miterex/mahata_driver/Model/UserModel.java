/*
 * Holds a user account as Gson reads it from the server and carries it between Android components
 * as a Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, and CREATOR is what the platform calls to rebuild an instance or an array. Any field added
 * must go into both methods at the same position.
 */
package com.miterex.mahata_driver.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserModel implements Parcelable {

    /**
     * Boxed so it can be null, which writeValue and readValue carry through a parcel where
     * writeInt could not.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("type")
    private int type;

    @SerializedName("image")
    private String image;

    @SerializedName("cover")
    private String cover;

    @SerializedName("api_token")
    private String apiToken;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("activation")
    private int activation;

    @SerializedName("reset_password_code")
    private int resetPasswordCode;

    @SerializedName("order_numbers")
    private String orderNumbers;

    public UserModel() {
    }

    /**
     * Builds a user with only an id, a name and a token; every other field stays null or zero.
     */
    public UserModel(Integer id, String name, String apiToken) {
        this.id = id;
        this.name = name;
        this.apiToken = apiToken;
    }

    protected UserModel(Parcel in) {
        // readValue returns the boxed value that writeValue stored, null included, so a missing id
        // comes back as null rather than zero.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        email = in.readString();
        phone = in.readString();
        type = in.readInt();
        image = in.readString();
        cover = in.readString();
        apiToken = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        activation = in.readInt();
        resetPasswordCode = in.readInt();
        orderNumbers = in.readString();
    }

    /**
     * Must be public, static and named CREATOR, because the platform finds it by that name when
     * unparcelling.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getCover() {
        return cover;
    }

    public String getApiToken() {
        return apiToken;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getActivation() {
        return activation;
    }

    public int getResetPasswordCode() {
        return resetPasswordCode;
    }

    public String getOrderNumbers() {
        return orderNumbers;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor field for field; one field out of place shifts every
        // later read onto the wrong value.
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeInt(type);
        dest.writeString(image);
        dest.writeString(cover);
        dest.writeString(apiToken);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeInt(activation);
        dest.writeInt(resetPasswordCode);
        dest.writeString(orderNumbers);
    }
}
