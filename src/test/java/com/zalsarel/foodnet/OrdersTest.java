/*
 * Robolectric tests that drive the order screens through the local database db and the mock HTTP
 * server: filling and sending the cart, editing a row, walking from area to shop to that shop's
 * rows, searching shops and deleting rows. Most tests seed rows with twoOrders and shops with
 * threeShops. Any server reply is queued with reply before the screen that calls the server is
 * opened. Results are read back through orderRows, started, nextStarted and the toast and dialog
 * shadows. The last test queues two replies and relies on them being answered in the order queued.
 */
package com.zalsarel.foodnet;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsarel.foodnet.Productnew.ProductActivity;
import com.zalsarel.foodnet.SearchShopOrder.SearchShopOrderActivity;
import com.zalsarel.foodnet.ViewOrder.Order;
import com.zalsarel.foodnet.ViewOrder.SearchShopActivity;
import com.zalsarel.foodnet.ViewOrder.ViewOrderActivity;
import com.zalsarel.foodnet.shopserver.Shop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.mockwebserver.RecordedRequest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 to 13, 15 and 16: cart and send, edit, view orders, order detail and the rest. */
public class OrdersTest extends AppTest {

    /**
     * Each row as orderRows gives it back: the addOrder fields joined by '|' in argument order, so
     * Rice's empty bonus shows as '||'.
     */
    private static final String RICE = "Rice|1|101|100|2||Fresh Mart|10";
    private static final String TEA = "Tea|1|101|30|1|1|Fresh Mart|0";

    /** Two rows for shop 101, as the product screens store them: nets 180 and 30. */
    private void twoOrders() {
        // Arguments are product name, user name, seller shop id, price, quantity, bonus, shop name
        // and percent off, the same order as the keys productname to percent in the JSON the send
        // test expects; Rice nets 100 × 2 = 200 less 10% = 180.
        db.addOrder("Rice", "1", "101", "100", "2", "", "Fresh Mart", "10");
        db.addOrder("Tea", "1", "101", "30", "1", "1", "Fresh Mart", "0");
    }

    /**
     * Each pair is {shopid, area_id}: shops 100 and 101 lie in area 10, shop 102 in area 11. Two
     * names contain "mart", but only Fresh Mart is in area 10, which the search test depends on.
     */
    private void threeShops() {
        int[][] ids = {{100, 10}, {101, 10}, {102, 11}};
        String[] names = {"Corner Grocery", "Fresh Mart", "Mart of the Harbour"};
        for (int i = 0; i < ids.length; i++) {
            Shop shop = new Shop();
            shop.setShopid(ids[i][0]);
            shop.setArea_id(ids[i][1]);
            shop.setPlace("Market Street");
            shop.setName(names[i]);
            db.addShopToDataBase(shop);
        }
    }

    private static String text(android.app.Activity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    @Test
    public void cartTotalsTheRowsWithPercentOffAndOpensARowForEditing() {
        twoOrders();
        com.zalsarel.foodnet.Mynew.MainActivity cart = open(com.zalsarel.foodnet.Mynew.MainActivity.class);
        // The total is the sum of the row nets: 180 for Rice plus 30 for Tea gives 210.0.
        assertEquals("Total Bill:210.0", text(cart, R.id.mytotal2));
        // A short press only toasts; sending needs the long press the next tests use.
        cart.findViewById(R.id.btn_New).performClick();
        assertEquals("Please Press long to send Data", ShadowToast.getTextOfLatestToast());

        ListView rows = cart.findViewById(R.id.listokme);
        TextView row = rows.getChildAt(0).findViewById(R.id.details);
        // The empty bonus leaves a blank after "Bonus:", and Total is the row net, 200 less 10% =
        // 180.0.
        assertEquals("Price: 100  Qty: 2  Bonus:   Off: 10%  Total: 180.0", row.getText().toString());
        shadowOf(rows).performItemClick(0);
        // Clicking row 0 must start EditOrderActivity filled from that row, with the product name
        // shown but not editable.
        EditOrderActivity edit = open(nextStarted(cart), EditOrderActivity.class);
        assertEquals("Rice", text(edit, R.id.editTextarea2));
        assertFalse(edit.findViewById(R.id.editTextarea2).isEnabled());
        assertEquals("100", text(edit, R.id.editText42));
        assertEquals("2", text(edit, R.id.editText52));
        assertEquals("10", text(edit, R.id.editText72));
    }

    @Test
    public void sendingWithANetworkPostsEveryRowAndEmptiesTheCart() throws Exception {
        twoOrders();
        reply("{\"status\":\"success\"}");
        com.zalsarel.foodnet.Mynew.MainActivity cart = open(com.zalsarel.foodnet.Mynew.MainActivity.class);
        // System.err is swapped for a buffer so that a stack trace printed for an exception caught
        // during sending still fails the test; the finally block restores the real stream even
        // when the wait fails.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            cart.findViewById(R.id.btn_New).performLongClick();
            idleUntil(() -> "Order Added Successfully".equals(ShadowToast.getTextOfLatestToast()));
            // Runs whatever the send posted to the main thread after the toast, so the checks
            // below see its effects.
            shadowOf(getMainLooper()).idle();
        } finally {
            System.setErr(err);
        }
        // The captured output doubles as the failure message, so a failing run shows the trace.
        assertFalse(printed.toString(), printed.toString().contains("Exception"));

        RecordedRequest request = request();
        assertEquals("/api_controller/save_order", request.getPath());
        // Rows go as one JSON array in id order; total is a running sum (180.0, then 180 + 30 =
        // 210.0) while subtoal stays 0.0.
        assertEquals("[{\"id\":1,\"productname\":\"Rice\",\"username\":\"1\",\"saller\":\"101\",\"price\":\"100\","
                + "\"qunty\":\"2\",\"bouns\":\"\",\"shopname\":\"Fresh Mart\",\"percent\":\"10\",\"subtoal\":0.0,\"total\":180.0},"
                + "{\"id\":2,\"productname\":\"Tea\",\"username\":\"1\",\"saller\":\"101\",\"price\":\"30\",\"qunty\":\"1\","
                + "\"bouns\":\"1\",\"shopname\":\"Fresh Mart\",\"percent\":\"0\",\"subtoal\":0.0,\"total\":210.0}]",
                request.getBody().readUtf8());
        // On success the cart table is emptied and the menu is started.
        assertEquals(Collections.emptyList(), orderRows());
        assertEquals(MenuActivity.class.getName(), started(cart));
    }

    @Test
    public void aSendTheServerRefusesKeepsTheRowsAndTheCart() throws Exception {
        twoOrders();
        reply("{\"status\":\"failed\"}");
        com.zalsarel.foodnet.Mynew.MainActivity cart = open(com.zalsarel.foodnet.Mynew.MainActivity.class);
        cart.findViewById(R.id.btn_New).performLongClick();
        // The recorded request is taken so that the send is known to have gone out before the test
        // waits for the refusal toast.
        request();
        idleUntil(() -> "Order Not Added".equals(ShadowToast.getTextOfLatestToast()));
        // A refused send keeps both rows, leaves the cart screen open and leaves the last dialog
        // closed.
        assertEquals(Arrays.asList(RICE, TEA), orderRows());
        assertFalse(cart.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sendingWithoutANetworkAsksForOneAndKeepsTheRows() {
        twoOrders();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the cart must not call the server at all, which the request count
        // of 0 below checks.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        com.zalsarel.foodnet.Mynew.MainActivity cart = open(com.zalsarel.foodnet.Mynew.MainActivity.class);
        cart.findViewById(R.id.btn_New).performLongClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Internet Connection Required",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog's positive button leads to the menu while both rows stay stored.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(MenuActivity.class.getName(), started(cart));
        assertEquals(Arrays.asList(RICE, TEA), orderRows());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void editRewritesTheRowAndOpensProducts() {
        twoOrders();
        // The extras are Tea's values as a cart row passes them; "id" is the row id as a string, 2
        // being the second row added.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditOrderActivity.class)
                .putExtra("id", "2").putExtra("name", "Tea").putExtra("price", "30")
                .putExtra("quanty", "1").putExtra("bouns", "1").putExtra("percent", "0");
        EditOrderActivity edit = open(intent, EditOrderActivity.class);
        ((EditText) edit.findViewById(R.id.editText42)).setText("");
        edit.findViewById(R.id.add2).performClick();
        assertEquals("Please Enter Product Price", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(RICE, TEA), orderRows());

        ((EditText) edit.findViewById(R.id.editText42)).setText("35");
        ((EditText) edit.findViewById(R.id.editText52)).setText("4");
        edit.findViewById(R.id.add2).performClick();
        // Only price and quantity change; the user, seller, bonus, shop and percent of row 2 are
        // kept and Rice is untouched.
        assertEquals(Arrays.asList(RICE, "Tea|1|101|35|4|1|Fresh Mart|0"), orderRows());
        assertEquals(ProductActivity.class.getName(), started(edit));
        shadowOf(edit).clickMenuItem(R.id.adorder);
        // The adorder menu item opens the top-level MainActivity, not the cart's
        // Mynew.MainActivity.
        assertEquals(MainActivity.class.getName(), started(edit));
    }

    @Test
    public void viewOrdersGoesFromAreaToShopToTheShopsOrderRows() throws Exception {
        // The one queued reply answers get_area with area 10 only, so tapping it lists the two
        // shops of area 10 from the local shop table.
        reply("{\"details\":[{\"id\":10,\"userid\":1,\"useridme\":1,\"idarea\":10,\"user\":\"Downtown\"}]}");
        threeShops();
        twoOrders();
        // Salt belongs to shop 100, so shop 101's detail must leave it out of the count and total.
        db.addOrder("Salt", "1", "100", "10", "1", "", "Corner Grocery", "0");

        ViewOrderActivity areas = open(ViewOrderActivity.class);
        assertEquals("/api_controller/get_area", request().getPath());
        RecyclerView areaList = areas.findViewById(R.id.my_recycler_view55);
        idleUntil(() -> areaList.getChildCount() == 1);
        tap(areaList, 0);
        // Tapping an area stores its id under "aslam" in the loginid preferences; the shop search
        // test seeds this same key.
        assertEquals(10, prefs("loginid").getInt("aslam", 0));
        SearchShopActivity shops = open(nextStarted(areas), SearchShopActivity.class);
        RecyclerView shopList = shops.findViewById(R.id.recyclerview_foodaslam2);
        assertEquals(2, shopList.getAdapter().getItemCount());
        // Position 1 of the area's two shops is Fresh Mart, id 101, whose Rice and Tea rows total
        // 180 + 30 = 210.0.
        tap(shopList, 1);
        DetailOrderActivity detail = open(nextStarted(shops), DetailOrderActivity.class);
        assertEquals("Total Bill:210.0", text(detail, R.id.mytotal));
        assertEquals(2, ((ListView) detail.findViewById(R.id.listokme3)).getAdapter().getCount());

        // The shop list's menu leads to the cart and to the shop search.
        shadowOf(shops).clickMenuItem(R.id.adshop);
        assertEquals(com.zalsarel.foodnet.Mynew.MainActivity.class.getName(),
                started(shops));
        shadowOf(shops).clickMenuItem(R.id.action_search);
        assertEquals(SearchShopOrderActivity.class.getName(), started(shops));
    }

    @Test
    public void shopOrderSearchFindsByNameWithinTheAreaAndOpensItsOrders() {
        // The area id that tapping an area would store is set directly: 10.
        prefs("loginid").edit().putInt("aslam", 10).commit();
        threeShops();
        SearchShopOrderActivity search = open(SearchShopOrderActivity.class);
        ((EditText) search.findViewById(R.id.editTextSearch44)).setText("mart");
        // The match ignores case and stays within area 10: "mart" hits Fresh Mart (area 10) and
        // Mart of the Harbour (area 11), leaving one result.
        search.findViewById(R.id.mynewbutton3).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView results = search.findViewById(R.id.recyclerview_foodaslamsearch2);
        assertEquals(1, results.getAdapter().getItemCount());
        tap(results, 0);
        Intent next = nextStarted(search);
        assertEquals(DetailOrderActivity.class.getName(), next.getComponent().getClassName());
        // The shop id travels as an int extra named "id".
        assertEquals(101, next.getIntExtra("id", 0));
    }

    @Test
    public void detailDeletesARowOnALongPressAndOkAndOpensOneForEditing() {
        twoOrders();
        // DetailOrderActivity takes the shop id as an int extra; 101 lists both seeded rows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailOrderActivity.class).putExtra("id", 101);
        DetailOrderActivity detail = open(intent, DetailOrderActivity.class);
        ListView rows = detail.findViewById(R.id.listokme3);
        // Clicking row 1 passes Tea's row id and name to EditOrderActivity.
        shadowOf(rows).performItemClick(1);
        Intent edit = nextStarted(detail);
        assertEquals(EditOrderActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("id"));
        assertEquals("Tea", edit.getStringExtra("name"));

        // The long-click listener is called directly for row 0 (Rice). The row is deleted only
        // after the dialog's OK, and then ViewOrderActivity is started.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singletonList(TEA), orderRows());
        assertEquals(ViewOrderActivity.class.getName(), started(detail));
    }

    @Test
    public void aQueuedShopStaysUnsyncedUntilItsStatusIsSet() {
        // The last argument is the sync status; 0 puts the shop among getUnsyncedNames.
        db.addName("Zed", "Dock", "Omar", "555", 0);
        Cursor unsynced = db.getUnsyncedNames();
        assertEquals(1, unsynced.getCount());
        unsynced.moveToFirst();
        // Column 0 of the unsynced cursor is taken as the row id passed to updateNameStatus.
        int id = unsynced.getInt(0);
        unsynced.close();
        db.updateNameStatus(id, 1);
        assertEquals(0, db.getUnsyncedNames().getCount());
        Cursor names = db.getNames();
        names.moveToFirst();
        assertEquals("Zed", names.getString(1));
        // The status column reads back as the string "1".
        assertEquals("1", names.getString(names.getColumnIndex(FriendlyDB.SHOP_STATUS)));
    }

    @Test
    public void theSpareApiInterfacesParseTheirReplies() throws Exception {
        // Two replies are queued and answered in order: the first for the product list, whose
        // price is a JSON string, and the second for the order list, whose figures are JSON
        // numbers.
        reply("{\"details\":[{\"id\":1,\"name\":\"Sugar\",\"price\":\"45\"}]}");
        reply("{\"details\":[{\"id\":3,\"name\":\"Tea\",\"price\":30,\"quantity\":2,\"total\":57.0,\"bons\":1,\"percentage\":5}]}");
        // The two ApiService interfaces are built from two different ApiClient classes.
        com.zalsarel.foodnet.Productnew.apiservices.ApiService products = com.zalsarel.foodnet.Productnew.clients.ApiClient
                .getClient().create(com.zalsarel.foodnet.Productnew.apiservices.ApiService.class);
        assertEquals("Sugar", products.getProducts().execute().body().getDetails()[0].getName());
        Order order = com.zalsarel.foodnet.clients.ApiClient.getClient()
                .create(com.zalsarel.foodnet.ViewOrder.apiservices.ApiService.class)
                .getProducts().execute().body().getDetails()[0];
        // The joined getters show each parsed field, and total keeps its decimal, 57.0.
        assertEquals("Tea 30 2 57.0 1 5", order.getName() + " " + order.getPrice() + " " + order.getQunatity()
                + " " + order.getTotal() + " " + order.getBons() + " " + order.getPercent());
    }
}
