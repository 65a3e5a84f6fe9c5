package com.zalsarel.foodnet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one area of the logged-in user, as get_area sends it and the area table keeps it.
 * user holds the area's name.
 */
public class Detail {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("userid")
    @Expose
    private int userid;

    @SerializedName("useridme")
    @Expose
    private int useridme;

    @SerializedName("idarea")
    @Expose
    private int idarea;

    @SerializedName("user")
    @Expose
    private String user;

    public void setId(int id) {
        this.id = id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getUseridme() {
        return useridme;
    }

    public void setUseridme(int useridme) {
        this.useridme = useridme;
    }

    public int getIdarea() {
        return idarea;
    }

    public void setIdarea(int idarea) {
        this.idarea = idarea;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
