/*
 * Keeps a local SQLite copy of the app's areas, shops, products and orders, plus an addshop table
 * of shops entered on the device with a status value. Server data is mirrored in three steps: a
 * deleteOld... method clears a table or one area's rows, an add...ToDataBase method writes each
 * fetched item, and a get... method rebuilds model objects from the rows. Readers use SELECT * and
 * map columns by position, so they depend on the column order set in onCreate. Every add method
 * closes the connection after inserting, and the helper reopens it on the next getReadableDatabase
 * or getWritableDatabase call.
 */
package com.zalsarel.foodnet;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalsarel.foodnet.Mynew.DataModel;
import com.zalsarel.foodnet.Productnew.Product;
import com.zalsarel.foodnet.shopserver.Shop;

import java.util.ArrayList;
import java.util.List;

public class FriendlyDB extends SQLiteOpenHelper {

    // All Static variables

    // Database Name
    private static final String DB_NAME="FriendlyGPS";

    // Database Version

    private static final int DB_VERSION=40;


    // table name
    private static final String TABLE_PRODUCT = "product";
    private static final String TABLE_AREA = "area";
    private static final String TABLE_SHOP = "shop";
    private static final String TABLE_ADDSHOP = "addshop";
    private static final String TABLE_ORDER="orde";

    // Table column names table product

    private static final String PRODUCT_ID = "id";
    private static final String PRODUCT_FULLNAME="name";
    private static final String PRODUCT_PRICE="price";

    //table column names table area

    private static final String AREA_ID = "id";
    private static final String AREA_FULLNAME="name";
    private static final String AREA_USER="user_id";
    /**
     * Holds Detail.getIdarea; MainActivity saves this value under aslam when an area is tapped,
     * and ShopActivity uses it to select shops by shopareaid.
     */
    private static final String AREA_ID_ID = "area_id_id";
    /**
     * Holds Detail.getUseridme, which MainActivity saves under id in the loginid preferences when
     * an area is tapped.
     */
    private static final String LOGIN_ID="login_id";

    //table Shop

    private static final String SHOP_ID = "id";
    private static final String SHOP_NAME_ID = "id";
    private static final String SHOP_FULLNAME="name";
    private static final String SHOP_PLACE="shopplace";
    /**
     * Stored as text from Shop.getArea_id; getAllShop, getAllShopSearch and deleteOldShops match
     * it against an area id passed as a string.
     */
    private static final String SHOP_AREA_ID = "shopareaid";
    /**
     * Filled from Shop.getShopid and read back into setShopid; setId gets the local row id
     * instead.
     */
    private static final String SHOP_USER_ID = "shop_user_id";

    //add shop

    private static final String SHOP_NAME="okme";
    private static final String SHOP_AREA="sarea";
    private static final String SHOP_OWNNAME="oname";
    private static final String SHOP_PHONE="phone";
    public static final String SHOP_STATUS="status";

    //order table

    private static final String ORDER_ID="id";
    private static final String ORDER_FULLNAME="ordername";
    private static final String ORDER_USER="user_name";
    private static final String ORDER_AREA="orderarea";
    private static final String ORDER_PRICE="price";
    private static final String ORDER_QUNTATY="quanty";
    private static final String ORDER_BONS="bouns";
    private static final String ORDER_SHOP="ordershop";
    private static final String ORDER_PERCENT="percent";



    /**
     * Opening the database with a DB_VERSION higher than the stored one makes SQLiteOpenHelper
     * call onUpgrade, which discards every local row.
     */
    public FriendlyDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    // Creating Tables
    @Override

    public void onCreate(SQLiteDatabase db) {


        // CREATING TABLE_AREA
        String CREATE_AREA_TABLE = "CREATE TABLE " + TABLE_AREA + "("
                + AREA_ID+ " INTEGER PRIMARY KEY,"+ AREA_USER + " TEXT," + LOGIN_ID + " TEXT," + AREA_ID_ID+ " TEXT," +AREA_FULLNAME+ " TEXT" +")";
            // Column order fixes the cursor indexes in getAllAreas: 0 id, 1 user_id, 2 login_id,
            // 3 area_id_id, 4 name. Reordering columns here breaks those reads.
            db.execSQL(CREATE_AREA_TABLE);

        // CREATING TABLE SHOP

        String CREATE_SHOP_TABLE = "CREATE TABLE " + TABLE_SHOP + "("
                + SHOP_ID+ " INTEGER PRIMARY KEY,"+ SHOP_USER_ID + " TEXT," + SHOP_AREA_ID + " TEXT," + SHOP_PLACE+ " TEXT," +SHOP_FULLNAME+ " TEXT" +")";
        // Shop column positions used by the readers: 0 id, 1 shop_user_id, 2 shopareaid, 3
        // shopplace, 4 name.
        db.execSQL(CREATE_SHOP_TABLE);

        //TABLE PRODUCT

        String CREATE_PRODUCT_TABLE = "CREATE TABLE " + TABLE_PRODUCT + "("
                + PRODUCT_ID+ " INTEGER PRIMARY KEY," +PRODUCT_FULLNAME+ " TEXT," + PRODUCT_PRICE+ " TEXT" +")";
        // Product column positions: 0 id, 1 name, 2 price.
        db.execSQL(CREATE_PRODUCT_TABLE);

        // addshop reuses the id column name and keeps status as TEXT, holding the int that addName
        // and updateNameStatus put there.
        String CREATE_ADDSHOP_TABLE = "CREATE TABLE " + TABLE_ADDSHOP + "("
                + SHOP_ID+ " INTEGER PRIMARY KEY," +SHOP_NAME+ " TEXT," + SHOP_AREA+ " TEXT," + SHOP_OWNNAME+ " TEXT,"+SHOP_PHONE+" TEXT," +SHOP_STATUS+ " TEXT" +")";
        db.execSQL(CREATE_ADDSHOP_TABLE);

        String CREATE_ORDER_TABLE = "CREATE TABLE " + TABLE_ORDER+"("
                + ORDER_ID+ " INTEGER PRIMARY KEY," +ORDER_FULLNAME+ " TEXT," +ORDER_USER+" TEXT,"+ORDER_AREA+ " TEXT,"+ORDER_PRICE+ " TEXT,"+ORDER_QUNTATY+ " TEXT,"+ORDER_BONS+ " TEXT,"+ORDER_SHOP+ " TEXT,"+ORDER_PERCENT+" TEXT" +")";
        // Order column positions used by getAllOrder and getshoporder: 0 id, 1 ordername, 2
        // user_name, 3 orderarea, 4 price, 5 quanty, 6 bouns, 7 ordershop, 8 percent.
        db.execSQL(CREATE_ORDER_TABLE);
    }

    // Upgrading the database to new version

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_AREA);
        // oldVersion and newVersion are not inspected: any upgrade drops all five tables and
        // rebuilds them empty, so cached server data has to be fetched again and locally added
        // shops and orders are gone.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOP);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ADDSHOP);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ORDER);

        // Create tables again

        onCreate(db);

    }

//Update an order in the order table
    public boolean updateorder(String id,String name,String price,String qunty,String bouns,String percentage){
        // Rewrites name, price, quantity, bonus and percent of the order whose id equals id,
        // leaving user, area and shop untouched; the id column is set to its own value. The result
        // is true even when no row matched, since db.update's count is not checked.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ORDER_ID,id);
        contentValues.put(ORDER_FULLNAME,name);
        contentValues.put(ORDER_PRICE, price);
        contentValues.put(ORDER_QUNTATY, qunty);
        contentValues.put(ORDER_BONS, bouns);
        contentValues.put(ORDER_PERCENT,percentage);
        db.update(TABLE_ORDER, contentValues, ORDER_ID + " = ?", new String[] { id } );
        return true;
    }

    //add shop
    public boolean addName(String name,String area,String ownername,String phon,int status) {
        // Inserts one addshop row with an id assigned by SQLite; a row added with status 0 is
        // returned by getUnsyncedNames until updateNameStatus gives it another value. True is
        // returned whatever db.insert reports.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SHOP_NAME, name);
        contentValues.put(SHOP_AREA, area);
        contentValues.put(SHOP_OWNNAME, ownername);
        contentValues.put(SHOP_PHONE, phon);
        contentValues.put(SHOP_STATUS, status);
        db.insert(TABLE_ADDSHOP, null, contentValues);
        db.close();
        return true;
    }
//add order
    public boolean addOrder(String name,String uname,String area,String price,String qunaty,String bons, String mename,String percent) {
        // Inserts one order row with an id assigned by SQLite; mename goes to ordershop and area
        // to orderarea, the column getshoporder filters on.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ORDER_FULLNAME, name);
        contentValues.put(ORDER_USER, uname);
        contentValues.put(ORDER_AREA, area);
        contentValues.put(ORDER_PRICE, price);
        contentValues.put(ORDER_QUNTATY, qunaty);
        contentValues.put(ORDER_BONS, bons);
        contentValues.put(ORDER_SHOP, mename);
        contentValues.put(ORDER_PERCENT, percent);
        db.insert(TABLE_ORDER, null, contentValues);
        db.close();
        return true;
    }


    public boolean updateNameStatus(int nameid,int nameStatus){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(SHOP_STATUS,nameStatus);
        // nameid is an int, so concatenation gives a clause such as id=5 with no quoting; only the
        // row with that primary key gets the new status.
        db.update(TABLE_ADDSHOP,contentValues,"id="+nameid,null);
        db.close();
        return true;
    }
    /**
     * Returns an open cursor over every addshop row, ordered by id ascending, since AREA_ID is
     * also the column name id; the caller must close it.
     */
    public Cursor getNames(){
        SQLiteDatabase db=this.getReadableDatabase();
        String sql="SELECT * FROM "+TABLE_ADDSHOP+" ORDER BY "+AREA_ID+" ASC;";
        return db.rawQuery(sql,null);
    }

    /**
     * Returns an open cursor the caller must close; with no matching rows it is empty, not null.
     */
    public Cursor getUnsyncedNames(){
        SQLiteDatabase db=this.getReadableDatabase();
        String sql="SELECT * FROM "+TABLE_ADDSHOP+" WHERE "+SHOP_STATUS+" = 0;";
        return db.rawQuery(sql,null);
    }

    // Adding new area

    public void addAreaToDataBase(Detail pr) {
        // Ints from Detail land in TEXT columns as text, and getAllAreas parses them back with
        // parseInt.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // No id is put, so SQLite assigns the row key; Detail's own id is not stored, and
        // getAllAreas sets id from this local key.
        values.put(AREA_USER, pr.getUserid());
        values.put(LOGIN_ID, pr.getUseridme());
        values.put(AREA_FULLNAME, pr.getUser());
        values.put(AREA_ID_ID, pr.getIdarea());

        // Inserting Row

        db.insert(TABLE_AREA, null, values);
        db.close(); // Closing database connection
    }

    // Adding new product

    public void addProductToDataBase(Product pr) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only name and price are stored; getAllProduct reads the SQLite-assigned key back as
        // column 0.
        values.put(PRODUCT_FULLNAME, pr.getName());
        values.put(PRODUCT_PRICE, pr.getPrice());
        // Inserting Row
        db.insert(TABLE_PRODUCT, null, values);
        db.close(); // Closing database connection
    }

    //Adding new shop

    public void addShopToDataBase(Shop pr) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // getShopid goes into shop_user_id; the Shop's own id is not stored, so the local row id
        // replaces it on read.
        values.put(SHOP_USER_ID, pr.getShopid());
        values.put(SHOP_AREA_ID, pr.getArea_id());
        values.put(SHOP_PLACE, pr.getPlace());
        values.put(SHOP_FULLNAME, pr.getName());
        // Inserting Row
        db.insert(TABLE_SHOP, null, values);
        db.close(); // Closing database connection
    }

    // Getting all areas from local database

    public List<Detail> getAllAreas() {
        // Builds one Detail per area row in table order; an empty table gives an empty list. Each
        // int field goes through parseInt, so a null or non-numeric cell throws
        // NumberFormatException out of this method.
        List<Detail> perList = new ArrayList<Detail>();
        String selectQuery = "SELECT * FROM " + TABLE_AREA;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Detail pr = new Detail();
                pr.setId(Integer.parseInt(cursor.getString(0)));
                pr.setUserid(Integer.parseInt(cursor.getString(1)));
                pr.setUseridme(Integer.parseInt(cursor.getString(2)));
                pr.setIdarea(Integer.parseInt(cursor.getString(3)));
                pr.setUser(cursor.getString(4));
                perList.add(pr);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return perList;
    }

    // Getting All order from local database

    public List<DataModel> getAllOrder() {
        // Returns every order row; orderarea at index 3 goes to setSaller and ordershop at index 7
        // to setShopname. Only the id is parsed to an int; all other fields stay strings.
        List<DataModel> perList = new ArrayList<DataModel>();
        String selectQuery = "SELECT * FROM " + TABLE_ORDER;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                DataModel pr = new DataModel();
                pr.setId(Integer.parseInt(cursor.getString(0)));
                pr.setProductname(cursor.getString(1));
                pr.setUsername(cursor.getString(2));
                pr.setSaller(cursor.getString(3));
                pr.setPrice(cursor.getString(4));
                pr.setQunty(cursor.getString(5));
                pr.setBouns(cursor.getString(6));
                pr.setShopname(cursor.getString(7));
                pr.setPercent(cursor.getString(8));
                perList.add(pr);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return perList;
    }


    // Getting the orders of one area from local database

    public List<DataModel> getshoporder(String area) {
        // Selects orders whose orderarea equals area exactly, bound as a parameter; = in SQLite
        // compares text case-sensitively by default, so North does not match north.
        List<DataModel> perList = new ArrayList<DataModel>();
        String selectQuery = "SELECT * FROM " + TABLE_ORDER + " WHERE " + ORDER_AREA + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(area) });


        if (cursor.moveToFirst()) {
            do {
                DataModel pr = new DataModel();
                pr.setId(Integer.parseInt(cursor.getString(0)));
                pr.setProductname(cursor.getString(1));
                pr.setUsername(cursor.getString(2));
                pr.setSaller(cursor.getString(3));
                pr.setPrice(cursor.getString(4));
                pr.setQunty(cursor.getString(5));
                pr.setBouns(cursor.getString(6));
                pr.setPercent(cursor.getString(8));
                perList.add(pr);


            } while (cursor.moveToNext());
        }
        cursor.close();
        return perList;
    }

    /**
     * Returns shops whose shopareaid text equals areaId; ShopActivity passes String.valueOf of its
     * int area id, so area 7 becomes "7" and matches rows where getArea_id 7 was stored as text.
     */
    public List<Shop> getAllShop(String areaId) {
        List<Shop> perList = new ArrayList<Shop>();
        String selectQuery = "SELECT * FROM " + TABLE_SHOP + " WHERE " + SHOP_AREA_ID + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(areaId) });


        if (cursor.moveToFirst()) {
            do {
                Shop pr = new Shop();
                pr.setId(Integer.parseInt(cursor.getString(0)));
                pr.setShopid(Integer.parseInt(cursor.getString(1)));
                pr.setArea_id(Integer.parseInt(cursor.getString(2)));
                pr.setPlace(cursor.getString(3));
                pr.setName(cursor.getString(4));
                perList.add(pr);


            } while (cursor.moveToNext());
        }
        cursor.close();
        return perList;
    }

    // Getting all shops

    public List<Shop> getAllShopShow() {
        // Same row-to-Shop mapping as getAllShop, over all areas.
        List<Shop> perList = new ArrayList<Shop>();
        String selectQuery = "SELECT * FROM " + TABLE_SHOP ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.moveToFirst()) {
            do {
                Shop pr = new Shop();
                pr.setId(Integer.parseInt(cursor.getString(0)));
                pr.setShopid(Integer.parseInt(cursor.getString(1)));
                pr.setArea_id(Integer.parseInt(cursor.getString(2)));
                pr.setPlace(cursor.getString(3));
                pr.setName(cursor.getString(4));
                perList.add(pr);


            } while (cursor.moveToNext());
        }
        cursor.close();
        return perList;
    }

    //Search shop fom database

    public List<Shop> getAllShopSearch(String name,String number) {
        // name is wrapped in % wildcards, so "pi" becomes "%pi%" and matches any shop name
        // containing pi, ignoring ASCII case under SQLite's default LIKE; % or _ typed in name
        // also act as wildcards. number must equal shopareaid exactly.
        List<Shop> perList = new ArrayList<Shop>();
        String selectQuery = "SELECT * FROM " + TABLE_SHOP + " WHERE " + SHOP_FULLNAME + "  LIKE  ?  AND "+SHOP_AREA_ID + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { "%" + name + "%", String.valueOf(number) });


        if (cursor.moveToFirst()) {
            do {
                Shop pr = new Shop();
                pr.setId(Integer.parseInt(cursor.getString(0)));
                pr.setShopid(Integer.parseInt(cursor.getString(1)));
                pr.setArea_id(Integer.parseInt(cursor.getString(2)));
                pr.setPlace(cursor.getString(3));
                pr.setName(cursor.getString(4));
                perList.add(pr);


            } while (cursor.moveToNext());
        }
        cursor.close();
        return perList;
    }




    // Getting All product from local database

    public List<Product> getAllProduct() {
        // Reads every product row; price stays a string.
        List<Product> perList = new ArrayList<Product>();
        String selectQuery = "SELECT * FROM " + TABLE_PRODUCT;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.moveToFirst()) {
            do {
                Product pr = new Product();
                pr.setId(Integer.parseInt(cursor.getString(0)));
                pr.setName(cursor.getString(1));
                pr.setPrice(cursor.getString(2));
                perList.add(pr);


            } while (cursor.moveToNext());
        }
        cursor.close();
        return perList;
    }

    // Finding the certain product in product table for searching

    public List<Product> getSearchProduct(String name) {
        // Same substring match as getAllShopSearch, but on product name alone and across all
        // products.
        List<Product> perList = new ArrayList<Product>();
        String selectQuery = "SELECT * FROM " + TABLE_PRODUCT + " WHERE " + PRODUCT_FULLNAME + "  LIKE  ? ";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { "%" + name + "%" });


        if (cursor.moveToFirst()) {
            do {
                Product pr = new Product();
                pr.setId(Integer.parseInt(cursor.getString(0)));
                pr.setName(cursor.getString(1));
                pr.setPrice(cursor.getString(2));
                perList.add(pr);


            } while (cursor.moveToNext());
        }
        cursor.close();
        return perList;
    }

    //Deleting an order by id

    public void delete_byID(int id) {
        // The int is concatenated into the clause, e.g. id=12; an id with no row deletes nothing.
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_ORDER, ORDER_ID + "=" + id, null);

    }

    // Deleting old areas to update with new ones

    public void deleteOldAreas() {
        // A null where clause deletes every row; MainActivity calls this before storing freshly
        // fetched areas, so the table holds only the latest response.
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_AREA, null, null);

    }

    //Delting an area's old shops to update with new data
    public void deleteOldShops(String areaId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Only rows whose shopareaid equals areaId are removed.
        db.delete(TABLE_SHOP, SHOP_AREA_ID + " = ?", new String[] { areaId });

    }

    //Deleting old products
    public void deleteOldproduct() {
        // Deletes every product; with no AUTOINCREMENT on the key, the next insert into the empty
        // table gets id 1 again.
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_PRODUCT, null, null);

    }

    //Delting order
    public void deleteOldorder() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Deletes every order, including those added on the device by addOrder.
        db.delete(TABLE_ORDER, null, null);

    }

}
