/*
 * Static helpers for the cart, address and checkout tests. Some seed the logged-in user's cart and
 * addresses through server calls and read cart ids back. Others open MainActivity on its cart tab
 * and reach views inside it, in RecyclerView rows or in the latest dialog. openMain must run
 * before cart, because cart throws when no OrderFragment has been created.
 */
package com.shop.jjsp;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.shop.jjsp.ui.fragment.OrderFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Steps the cart, address and checkout tests share. */
abstract class OrderSteps extends ShopTestBase {

    static void addCart(String productId, String spec, int count) throws Exception {
        // The count goes to the server as a decimal string, so 2 is sent as "2".
        post("Cart/AddCart", "productId", productId, "good_spec_id", spec, "count", "" + count);
    }

    static void addAddress(String name) throws Exception {
        post("User/AddAddress", "username", name, "userphone", "13800000000", "province", "110000",
                "city", "110100", "country", "110101", "address", "一号路", "isdefault", "1");
    }

    /** The logged-in user's cart ids, newest first. */
    static List<String> cartIds() throws Exception {
        List<String> ids = new ArrayList<>();
        // The ids are taken in the order of the server's list, one cartId per entry. An empty cart
        // gives an empty list.
        new JsonParser().parse(post("Cart/GetCartList")).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("list").forEach(e -> ids.add(e.getAsJsonObject().get("cartId").getAsString()));
        return ids;
    }

    /** MainActivity switched to its cart tab. */
    static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pager page 3 is the cart tab. Idling the main looper lets its fragment be created before
        // the test uses it.
        main.mVpContent.setCurrentItem(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    static View cart(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The cart tab is hosted by OrderFragment, and the first one found is the cart.
            if (f instanceof OrderFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no cart");
    }

    static View page(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    static int rows(View root, int list) {
        return ((RecyclerView) root.findViewById(list)).getAdapter().getItemCount();
    }

    static View row(View root, int list, int i) {
        RecyclerView r = root.findViewById(list);
        // Measuring and laying the list out in a 1000 by 5000 box makes the layout manager bind
        // rows. Without a layout, findViewByPosition would find no row and return null.
        r.measure(0, 0);
        r.layout(0, 0, 1000, 5000);
        return r.getLayoutManager().findViewByPosition(i);
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the first TextView under v that shows the label. */
    static boolean clickText(View v, String label) {
        // A matching TextView returns whatever its performClick returns, and its own children are
        // not searched. If the match has no click listener the result is false, and the parent
        // goes on to that view's siblings.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        // The search goes depth first, in child order. It stops at the first click that reports
        // true.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), label)) {
                return true;
            }
        }
        return false;
    }
}
