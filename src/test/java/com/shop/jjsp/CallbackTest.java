package com.shop.jjsp;

import android.content.Intent;

import com.google.gson.Gson;
import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.SubscriberCallBack;
import com.shop.jjsp.base.Constants;
import com.shop.jjsp.ui.activity.OrderSubmitActivity;
import com.shop.jjsp.ui.activity.RegistEdtActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CallbackTest extends ShopTestBase {

    private final List<String> calls = new ArrayList<>();

    private void answer(int code) {
        new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                calls.add("success " + response);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                calls.add("failure " + response.getMessage());
            }
        }.onNext(new Gson().fromJson("{\"code\":" + code + ",\"message\":\"m" + code + "\",\"data\":\"d\"}", ResultResponse.class));
    }

    @Test
    public void codesZeroAndOneSucceedOthersFail() {
        answer(0);
        answer(1);
        answer(2);
        answer(1002);
        assertEquals(List.of("success d", "success d", "failure m2", "failure m1002"), calls);
    }

    @Test
    public void code1002ClosesOrderSubmitAndOpensProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderSubmitActivity submit = Robolectric.buildActivity(OrderSubmitActivity.class,
                new Intent().putExtra("mark", "cart").putExtra("idList", "[1]")).setup().get();
        assertEquals(submit, Constants.orderSubmitActivity);
        answer(1002);
        assertTrue(submit.isFinishing());
        assertNull(Constants.orderSubmitActivity);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RegistEdtActivity.class.getName(), next.getComponent().getClassName());
    }
}
