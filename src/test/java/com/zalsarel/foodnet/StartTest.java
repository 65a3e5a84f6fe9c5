/*
 * Robolectric tests for the login screen, the main menu and the contact screen. logIn opens
 * LoginActivity, types both fields and presses login. The login tests then check the form posted
 * to the mock server, the toast shown and whether name and password land in the MyPref
 * preferences.
 */
package com.zalsarel.foodnet;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalsarel.foodnet.ViewOrder.ViewOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2 and 14: the login screen, the main menu and the contact screen. */
public class StartTest extends AppTest {

    private LoginActivity logIn(String name, String pass) {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(pass);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void goodLoginSavesNameAndPasswordAndOpensMenu() throws Exception {
        // The success reply is queued before logging in so that the login call receives it.
        reply("{\"status\":\"success\"}");
        final LoginActivity login = logIn("ali", "ali123");

        RecordedRequest request = request();
        assertEquals("/api_controller/login", request.getPath());
        // The credentials go form-encoded in the body, not in the URL.
        assertEquals("username=ali&password=ali123", request.getBody().readUtf8());
        // The menu starts only after the server answers, so the test idles until a started
        // activity appears.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MenuActivity.class.getName(), started(login));
        assertEquals("ali", prefs("MyPref").getString("name", null));
        assertEquals("ali123", prefs("MyPref").getString("pass", null));
    }

    @Test
    public void emptyFieldOnlyToasts() throws Exception {
        // A blank password is tried with the name filled, and a blank name with the password
        // filled; neither may send a request.
        LoginActivity login = logIn("ali", "");
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
        logIn("", "ali123");
        assertEquals("Please Enter User Name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
        // Only the first login screen is checked for a started activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void refusedLoginToastsAndStays() throws Exception {
        reply("{\"status\":\"failed\"}");
        LoginActivity login = logIn("ali", "wrong");
        request();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong User Name or Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login must not save the name.
        assertFalse(prefs("MyPref").contains("name"));
    }

    @Test
    public void eachMenuButtonOpensItsScreen() {
        MenuActivity menu = open(MenuActivity.class);
        // Buttons and screens are paired by index; each click must start the screen at the same
        // index.
        int[] buttons = {R.id.new_order, R.id.view_orders, R.id.cart, R.id.contact};
        Class<?>[] screens = {MainActivity.class, ViewOrderActivity.class,
                com.zalsarel.foodnet.Mynew.MainActivity.class, CallmeActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(menu));
        }
    }

    @Test
    public void contactScreenShowsItsLayout() {
        CallmeActivity contact = open(CallmeActivity.class);
        ViewGroup content = contact.findViewById(android.R.id.content);
        // The contact text is the first child of the layout's root view group.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(contact.getString(R.string.contact_text), text.getText().toString());
    }
}
