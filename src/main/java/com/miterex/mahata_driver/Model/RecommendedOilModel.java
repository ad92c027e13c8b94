/*
 * Gson fills one catalog entry from JSON with an id, Arabic and English titles and a price kept as
 * text; children nests entries of the same type, so a category holds its oils as a tree.
 */
package com.miterex.mahata_driver.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An oil category of the catalog, whose children are the oils in it.
 */
public class RecommendedOilModel {

    @SerializedName("id")
    private int id;
    @SerializedName("title_ar")
    private String titleAr;
    @SerializedName("title_en")
    private String titleEn;
    @SerializedName("price")
    private String price;
    /**
     * Null when the JSON has no children key, since Gson leaves absent fields at their default.
     */
    @SerializedName("children")
    private List<RecommendedOilModel> children;

    public int getId() {
        return id;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getPrice() {
        return price;
    }

    public List<RecommendedOilModel> getChildren() {
        return children;
    }
}
