/*
 * Carries one order line between Gson, the order table and the adapters, which read it back
 * through the getters. Quantity, price, bonus and percent are kept as text, so an empty value can
 * travel as an empty string. ApiClient's Gson comes from GsonConverterFactory.create(), which
 * ignores @Expose, so every field here is read and written.
 */
package com.zalsarel.foodnet.Mynew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One order row of the order table, and one line of the save_order body. saller holds the shop's
 * id and username the salesman's login id, as the order screens store them; subtoal and total
 * are worked out by the screens that list the rows.
 */
public class DataModel {

    /**
     * Gson leaves id at 0 when the JSON has no "id" key.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("productname")
    @Expose
    private String productname;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("saller")
    @Expose
    private String saller;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("qunty")
    @Expose
    private String qunty;

    @SerializedName("bouns")
    @Expose
    private String bouns;

    @SerializedName("shopname")
    @Expose
    private String shopname;

    @SerializedName("percent")
    @Expose
    private String percent;

    /**
     * subtoal and total stay 0.0 until set, and a reply without these keys leaves them at 0.0.
     */
    @SerializedName("subtoal")
    @Expose
    private float subtoal;

    @SerializedName("total")
    @Expose
    private float total;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSaller(String saller) {
        this.saller = saller;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQunty() {
        return qunty;
    }

    public void setQunty(String qunty) {
        this.qunty = qunty;
    }

    public String getBouns() {
        return bouns;
    }

    public void setBouns(String bouns) {
        this.bouns = bouns;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setSubtoal(float subtoal) {
        this.subtoal = subtoal;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }
}
