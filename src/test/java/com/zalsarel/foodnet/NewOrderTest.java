/*
 * Drives the area, shop, add-shop, shop-search, product and product-search screens against the
 * mock server and the local tables. Each test seeds preferences and table rows, queues server
 * replies and opens a screen. It then checks what was sent, what the lists show, what the
 * preferences and order table hold afterwards, and which screen came next. chooseShop stands for
 * having picked area 10 and shop 101 "Fresh Mart" as user 1, and the order rows then carry those
 * values.
 */
package com.zalsarel.foodnet;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalsarel.foodnet.Productnew.Product;
import com.zalsarel.foodnet.Productnew.ProductActivity;
import com.zalsarel.foodnet.Search.SearchActivity;
import com.zalsarel.foodnet.SearchShopNew.SearchShopNewActivity;
import com.zalsarel.foodnet.shopserver.Shop;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 to 8: areas, shops, add shop, shop search, products and product search. */
public class NewOrderTest extends AppTest {

    /**
     * Builds an area as the table stores it, with userid and useridme given the same value.
     */
    private static Detail area(int useridme, int idarea, String name) {
        Detail area = new Detail();
        area.setUserid(useridme);
        area.setUseridme(useridme);
        area.setIdarea(idarea);
        area.setUser(name);
        return area;
    }

    /**
     * Every shop built here has the place Market Street, and its id is left unset.
     */
    private static Shop shop(int shopid, int areaId, String name) {
        Shop shop = new Shop();
        shop.setShopid(shopid);
        shop.setArea_id(areaId);
        shop.setPlace("Market Street");
        shop.setName(name);
        return shop;
    }

    private static Product product(String name, String price) {
        Product product = new Product();
        product.setName(name);
        product.setPrice(price);
        return product;
    }

    private static void type(android.app.Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** Fills the open order dialog (null leaves a field as it is) and presses Done. */
    private static void order(String quantity, String price, String bonus, String percent) {
        // The four fields are quantity, price, bonus and percent, in that order. A null skips its
        // field, so the price the dialog filled in from the product stays.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String[] values = {quantity, price, bonus, percent};
        int[] fields = {R.id.et_username, R.id.et_username2, R.id.et_username3, R.id.et_username4};
        for (int i = 0; i < fields.length; i++) {
            if (values[i] != null) {
                ((EditText) dialog.findViewById(fields[i])).setText(values[i]);
            }
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the Done handler posted, such as its toast, before the checks look.
        shadowOf(getMainLooper()).idle();
    }

    private static String dialogPrice() {
        return ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_username2)).getText().toString();
    }

    private void chooseShop() {
        // Puts user 1 and area 10 under "loginid", and shop 101 "Fresh Mart" under "ids". These
        // values then reappear in every stored order row.
        prefs("loginid").edit().putInt("id", 1).putInt("aslam", 10).commit();
        prefs("ids").edit().putInt("shop", 101).putString("myname", "Fresh Mart").commit();
    }

    @Test
    public void areasComeFromGetAreaAndATapOpensTheAreasShops() throws Exception {
        prefs("MyPref").edit().putString("name", "ali").putString("pass", "ali123").commit();
        // A stored area that the successful get_area reply must push out, leaving only the
        // server's two areas in the list.
        db.addAreaToDataBase(area(7, 99, "Old area"));
        reply("{\"details\":[{\"id\":10,\"userid\":1,\"useridme\":1,\"idarea\":10,\"user\":\"Downtown\"},"
                + "{\"id\":11,\"userid\":1,\"useridme\":1,\"idarea\":11,\"user\":\"Harbour\"}]}");
        MainActivity main = open(MainActivity.class);
        // The saved login goes out as a form body, user name first.
        assertEquals("username=ali&password=ali123", request().getBody().readUtf8());
        RecyclerView list = main.findViewById(R.id.recyclerview_food);
        // Rows appear only after the reply has been handled on the main looper.
        idleUntil(() -> list.getChildCount() == 2);
        TextView row = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.title);
        assertEquals("Harbour", row.getText().toString());
        tap(list, 1);
        // The tap on Harbour stores user id 1 under "id" and its idarea 11 under "aslam", then
        // ShopActivity starts.
        assertEquals(1, prefs("loginid").getInt("id", 0));
        assertEquals(11, prefs("loginid").getInt("aslam", 0));
        assertEquals(ShopActivity.class.getName(), started(main));
    }

    @Test
    public void aFailedAreaRefreshKeepsTheStoredAreas() throws Exception {
        db.addAreaToDataBase(area(7, 99, "Old area"));
        // The first opening gets a 500, and the second gets a body with no details. Both must end
        // in a toast and leave "Old area" stored.
        server.enqueue(new MockResponse().setResponseCode(500));
        reply("{}");
        open(MainActivity.class);
        request();
        // The first toast's text is not checked.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Old area", db.getAllAreas().get(0).getUser());

        open(MainActivity.class);
        request();
        idleUntil(() -> "Areas could not be loaded".equals(ShadowToast.getTextOfLatestToast()));
        // After the second failure, the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Old area", db.getAllAreas().get(0).getUser());
    }

    @Test
    public void shopsOfTheAreaComeFromTheServerAndATapOpensProducts() throws Exception {
        prefs("loginid").edit().putInt("aslam", 10).commit();
        // A shop of area 11, which the refresh of area 10 must leave in the table.
        db.addShopToDataBase(shop(102, 11, "Harbour Foods"));
        reply("{\"details\":[{\"id\":100,\"shopid\":100,\"area_id\":10,\"place\":\"Market Street\",\"name\":\"Corner Grocery\"},"
                + "{\"id\":101,\"shopid\":101,\"area_id\":10,\"place\":\"Station Road\",\"name\":\"Fresh Mart\"}]}");
        ShopActivity shops = open(ShopActivity.class);
        // The area id in the body comes from "aslam", set to 10 above.
        assertEquals("area_id=10", request().getBody().readUtf8());
        RecyclerView list = shops.findViewById(R.id.recyclerview_food2);
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("Harbour Foods", db.getAllShop("11").get(0).getName());
        tap(list, 1);
        // The second row's id 101 and name land in "ids" before ProductActivity opens.
        assertEquals(101, prefs("ids").getInt("shop", 0));
        assertEquals("Fresh Mart", prefs("ids").getString("myname", null));
        assertEquals(ProductActivity.class.getName(), started(shops));
        // The two menu items open the add-shop and shop-search screens.
        shadowOf(shops).clickMenuItem(R.id.adshop);
        assertEquals(AddShopActivity.class.getName(), started(shops));
        shadowOf(shops).clickMenuItem(R.id.action_search);
        assertEquals(SearchShopNewActivity.class.getName(), started(shops));
    }

    @Test
    public void addShopSendsStoreShopAndReturnsToTheMenu() throws Exception {
        prefs("loginid").edit().putInt("aslam", 10).commit();
        // Two replies are queued in order. The first click gets "failed" and must only toast; the
        // second gets "success".
        reply("{\"status\":\"failed\"}");
        reply("{\"status\":\"success\"}");
        final AddShopActivity add = open(AddShopActivity.class);
        type(add, R.id.editText4, "Zed");
        type(add, R.id.editTextarea, "Dock");
        type(add, R.id.editText5, "Omar");
        type(add, R.id.editText6, "555");
        add.findViewById(R.id.add).performClick();
        request();
        idleUntil(() -> "Shop Not Added".equals(ShadowToast.getTextOfLatestToast()));
        // The failed reply must not leave the screen.
        assertNull(shadowOf(add).peekNextStartedActivity());
        add.findViewById(R.id.add).performClick();
        // The body carries editText5, editTextarea, editText4 and editText6 in that order, then
        // adds area_id from "aslam".
        assertEquals("user_name=Omar&area_name=Dock&name=Zed&phone_number=555&area_id=10",
                request().getBody().readUtf8());
        idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals("Shop Added Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(MenuActivity.class.getName(), started(add));
    }

    @Test
    public void addShopWithoutNameOrAreaOnlyToasts() {
        AddShopActivity add = open(AddShopActivity.class);
        type(add, R.id.editTextarea, "Dock");
        add.findViewById(R.id.add).performClick();
        // The name is checked before the area, and neither empty case sends a request.
        assertEquals("Please Enter Shop Name", ShadowToast.getTextOfLatestToast());
        type(add, R.id.editText4, "Zed");
        type(add, R.id.editTextarea, "");
        add.findViewById(R.id.add).performClick();
        assertEquals("Please Enter Shop Area", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void shopSearchFindsByPartOfTheNameWithinTheChosenArea() {
        prefs("loginid").edit().putInt("aslam", 10).commit();
        db.addShopToDataBase(shop(100, 10, "Corner Grocery"));
        db.addShopToDataBase(shop(101, 10, "Fresh Mart"));
        db.addShopToDataBase(shop(102, 11, "Mart of the Harbour"));
        SearchShopNewActivity search = open(SearchShopNewActivity.class);
        // Searching with an empty box only toasts "Empty".
        search.findViewById(R.id.mynewbutton2).performClick();
        assertEquals("Empty", ShadowToast.getTextOfLatestToast());

        type(search, R.id.editTextSearch33, "mart");
        search.findViewById(R.id.mynewbutton2).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView results = search.findViewById(R.id.recyclerview_foodaslamsearch);
        // Two stored shops contain "mart" in some case, but only Fresh Mart is in area 10, so
        // exactly one result shows.
        assertEquals(1, results.getAdapter().getItemCount());
        tap(results, 0);
        assertEquals(101, prefs("ids").getInt("shop", 0));
        assertEquals(ProductActivity.class.getName(), started(search));
    }

    @Test
    public void productsComeFromTheServerAndTheDialogStoresAnOrderRow() throws Exception {
        chooseShop();
        db.addProductToDataBase(product("Rice", "120"));
        // The stored Rice is replaced by the reply's two products, so Tea is the second row.
        reply("{\"details\":[{\"id\":1,\"name\":\"Sugar\",\"price\":\"45\"},{\"id\":2,\"name\":\"Tea\",\"price\":\"30\"}]}");
        ProductActivity products = open(ProductActivity.class);
        // Products are fetched from this path under the base URL.
        assertEquals("/api_controller/get_products", request().getPath());
        RecyclerView list = products.findViewById(R.id.recyclerview_food3);
        idleUntil(() -> list.getChildCount() == 2);

        tap(list, 1);
        assertEquals("30", dialogPrice());
        order("3", null, "1", "");
        // Read from the product name on, the row is: Tea, user 1, shop 101, price 30 from the
        // dialog, quantity 3, bonus 1, the shop name, and percent 0 where the field was left
        // empty.
        assertEquals(Collections.singletonList("Tea|1|101|30|3|1|Fresh Mart|0"), orderRows());
        assertEquals("Product Add to cart", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOrderDialogNeedsQuantityAndPrice() {
        chooseShop();
        db.addProductToDataBase(product("Rice", "120"));
        // No reply is queued, so get_products fails fast and the list shows the stored Rice.
        ProductActivity products = open(ProductActivity.class);
        RecyclerView list = products.findViewById(R.id.recyclerview_food3);
        tap(list, 0);
        // Quantity is checked first, so an empty quantity ends the attempt whatever else is filled
        // in.
        order("", null, null, "5");
        assertEquals("Please Enter Quantity", ShadowToast.getTextOfLatestToast());
        tap(list, 0);
        // With a quantity but the price emptied, the price check fails. Neither attempt stores a
        // row.
        order("2", "", null, "5");
        assertEquals("Please Enter Price", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), orderRows());
    }

    @Test
    public void productMenusLongPressAndAlrtme() {
        db.addProductToDataBase(product("Rice", "120"));
        ProductActivity products = open(ProductActivity.class);
        // A long press on a product opens the product search, not the order dialog.
        longPress(products.findViewById(R.id.recyclerview_food3), 0);
        assertEquals(SearchActivity.class.getName(), started(products));
        shadowOf(products).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), started(products));
        shadowOf(products).clickMenuItem(R.id.home2);
        assertEquals(MenuActivity.class.getName(), started(products));

        // Opened directly with no product tapped, the dialog only echoes the four values in a
        // toast and stores nothing.
        products.showOrderDialog();
        order("2", "50", "1", "5");
        assertEquals("qunty: 2 price: 50bouns: 1 percent: 5", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), orderRows());
    }

    @Test
    public void aProductSearchResultStoresAnOrderRow() {
        chooseShop();
        db.addProductToDataBase(product("Rice", "120"));
        db.addProductToDataBase(product("Sugar", "45"));
        SearchActivity search = open(SearchActivity.class);
        // Part of a name is enough, and here it matches Sugar only.
        type(search, R.id.editTextSearch2, "sug");
        search.findViewById(R.id.mynewbutton).performClick();
        shadowOf(getMainLooper()).idle();
        tap(search.findViewById(R.id.recyclerview_foodaslam), 0);
        assertEquals("45", dialogPrice());
        order("2", null, "", "10");
        // Here an empty bonus is stored as an empty value, not 0. Percent 10 is kept as typed.
        assertEquals(Arrays.asList("Sugar|1|101|45|2||Fresh Mart|10"), orderRows());
        // The search screen's home item returns to MenuActivity.
        shadowOf(search).clickMenuItem(R.id.home3);
        assertEquals(MenuActivity.class.getName(), started(search));
    }
}
