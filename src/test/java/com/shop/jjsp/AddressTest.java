/*
 * Robolectric tests of the shipping-address screens. Each test logs in with a different phone
 * number and opens the list the way the settings screen does. Together they check the list, the
 * add and edit forms, deletion, paging and the failed-load page through toasts, row texts and
 * started intents. Adding addresses through addAddress before opening the list gives a known set
 * of rows.
 */
package com.shop.jjsp;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import com.shop.jjsp.ui.activity.AddAddressActivity;
import com.shop.jjsp.ui.activity.AddressActivity;
import com.shop.jjsp.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends OrderSteps {

    /** The address list as SettingActivity's tv_address opens it. */
    private static ActivityController<AddressActivity> openList() {
        SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(set, R.id.tv_address);
        // The list is built from the intent the settings tap actually started, so the test also
        // covers that link.
        return Robolectric.buildActivity(AddressActivity.class, shadowOf(set).getNextStartedActivity()).setup();
    }

    /** The form the clicked view opens. */
    private static AddAddressActivity form(AddressActivity list, View clicked) {
        // The click must come first, because getNextStartedActivity returns the intent that click
        // recorded.
        clicked.performClick();
        return Robolectric.buildActivity(AddAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static void type(AddAddressActivity form, int id, String value) {
        ((TextView) form.findViewById(id)).setText(value);
    }

    private static void save(AddAddressActivity form, String toast) {
        tap(form, R.id.tv_btn);
        waitForToast(toast);
    }

    @Test
    public void addChecksTheFieldsInOrderThenSaves() {
        loginAs("13770070011", true);
        ActivityController<AddressActivity> list = openList();
        View page = page(list.get());
        waitFor(() -> texts(page).contains("暂无数据"));

        AddAddressActivity form = form(list.get(), page.findViewById(R.id.ll_add_address));
        // Each save after filling one more field yields the message for the next missing one,
        // showing the form checks name, phone, region and detail in that order.
        save(form, "请输入姓名");
        type(form, R.id.ecv_name, "王五");
        save(form, "请输入手机号");
        type(form, R.id.ecv_phone, "13912345678");
        save(form, "请选择地区");
        // The tap is repeated until a dialog exists, so the test does not depend on when the
        // region picker can first open.
        waitFor(() -> {
            tap(form, R.id.tv_address);
            return ShadowDialog.getLatestDialog() != null;
        });
        // Confirming the picker untouched selects its first entries, which the address field shows
        // joined without spaces.
        clickText(dialog(), "确定");
        assertEquals("北京市北京市东城区", text(page(form), R.id.tv_address));
        save(form, "请输入详细地址");
        type(form, R.id.ecv_area, "二号路");
        save(form, "添加成功");
        assertTrue(form.isFinishing());

        // Cycling the list through stop and restart stands for returning from the form; the one
        // new row must appear on that path.
        list.pause().stop().restart().resume();
        waitFor(() -> rows(page, R.id.recy) == 1);
        assertEquals(Arrays.asList("王五", "13912345678", "默认", "北京市北京市东城区二号路", "编辑", "删除"),
                texts(row(page, R.id.recy, 0)));
    }

    @Test
    public void editAndDeleteAfterTheDialog() throws Exception {
        loginAs("13770070012", true);
        addAddress("张三");
        addAddress("李四");
        ActivityController<AddressActivity> list = openList();
        View page = page(list.get());
        waitFor(() -> rows(page, R.id.recy) == 2);

        AddAddressActivity form = form(list.get(), row(page, R.id.recy, 0).findViewById(R.id.tv_edit));
        // Row 0 is the address added last, and the edit form shows the region parts separated by
        // spaces.
        assertEquals("李四", text(page(form), R.id.ecv_name));
        assertEquals("北京市 北京市 东城区", text(page(form), R.id.tv_address));
        type(form, R.id.ecv_name, "赵六");
        // Tapping the default toggle turns it off, which the list then shows by no longer
        // containing 默认.
        tap(form, R.id.iv_moren);
        save(form, "修改成功");
        assertTrue(form.isFinishing());
        list.pause().stop().restart().resume();
        waitFor(() -> texts(page).contains("赵六"));
        assertFalse(texts(page).contains("默认"));

        tap(row(page, R.id.recy, 0), R.id.tv_delete);
        assertTrue(texts(dialog()).contains("確定删除?"));
        clickText(dialog(), "确定");
        waitForToast("删除成功");
        waitFor(() -> rows(page, R.id.recy) == 1);
        assertEquals("张三", text(row(page, R.id.recy, 0), R.id.tv_name));
    }

    @Test
    public void listPagesByTenAndRefreshes() throws Exception {
        loginAs("13770070013", true);
        // Eleven addresses give a first page of ten. Dragging up at the bottom loads the eleventh;
        // after one more address, a drag down at the top reloads a single page of ten headed by
        // the newest.
        for (int i = 0; i < 11; i++) {
            addAddress("收货人" + i);
        }
        View page = page(openList().get());
        waitFor(() -> rows(page, R.id.recy) == 10);
        View refresh = page.findViewById(R.id.smartRefreshLayout);
        NestedScrollView scroll = (NestedScrollView) page.findViewById(R.id.recy).getParent().getParent();
        scroll.fullScroll(View.FOCUS_DOWN);
        drag(refresh, 300, 100);
        waitFor(() -> rows(page, R.id.recy) == 11);

        addAddress("新收货人");
        scroll.fullScroll(View.FOCUS_UP);
        drag(refresh, 300, 500);
        waitFor(() -> rows(page, R.id.recy) == 10 && text(row(page, R.id.recy, 0), R.id.tv_name).equals("新收货人"));
    }

    @Test
    public void aFailedFirstLoadShowsTheRetryPage() throws Exception {
        loginAs("13770070014", true);
        addAddress("张三");
        // Only the first address-list request fails, so touching the retry page loads the one
        // saved row.
        server.failNext("User/GetAddressList", 1);
        AddressActivity list = openList().get();
        waitFor(() -> texts(list.getMStateView()).contains("加载失败，点击重试"));
        touch(list.getMStateView());
        waitFor(() -> rows(page(list), R.id.recy) == 1);
    }
}
