package com.zalsarel.foodnet.shopserver;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one shop, as get_shop_by_area sends it and the shop table keeps it. shopid is the
 * server's id of the shop; id is only the local row id once read back from the table.
 */
public class Shop {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("shopid")
    @Expose
    private int shopid;

    @SerializedName("area_id")
    @Expose
    private int area_id;

    @SerializedName("place")
    @Expose
    private String place;

    @SerializedName("name")
    @Expose
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
