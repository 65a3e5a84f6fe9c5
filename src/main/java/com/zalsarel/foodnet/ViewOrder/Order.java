/*
 * Holds one order line as a Gson-mapped record. Each @SerializedName ties a JSON key to a field,
 * so the "quantity" key fills qunatity and "percentage" fills percent. The no-argument constructor
 * lets Gson create an instance before setting fields, and the other constructor sets all seven
 * values directly.
 */
package com.zalsarel.foodnet.ViewOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Order {

    /**
     * Arguments go into fields in the same order; total is stored as given and is not computed
     * from price and quantity.
     */
    public Order(int id, String name, int price, int qunatity, float total, int bons, int percent) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.qunatity = qunatity;
        this.total = total;
        this.bons = bons;
        this.percent =percent;
    }

    public Order() {
    }

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("price")
    @Expose
    public int price;

    /**
     * The JSON key is spelled "quantity" even though the field and its accessors use qunatity.
     */
    @SerializedName("quantity")
    @Expose
    public int qunatity;

    @SerializedName("total")
    @Expose
    public float total;

    @SerializedName("bons")
    @Expose
    public int bons;

    /**
     * Read from the JSON key "percentage", not "percent".
     */
    @SerializedName("percentage")
    @Expose
    public int percent;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getQunatity() {
        return qunatity;
    }

    public void setQunatity(int qunatity) {
        this.qunatity = qunatity;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public int getBons() {
        return bons;
    }

    public void setBons(int bons) {
        this.bons = bons;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
