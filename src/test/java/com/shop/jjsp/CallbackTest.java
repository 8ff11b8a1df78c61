/*
 * Feeds SubscriberCallBack hand-built ResultResponse objects and a thrown IOException, records
 * which of its two hooks runs and with what text, then compares the recorded lines in order.
 */
package com.shop.jjsp;

import com.google.gson.Gson;
import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.SubscriberCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Codes 0 and 1 reach onSuccess, every other code and a thrown error onFailure. The 1002 redirect
 * is tested through checkout in CheckoutTest. No server: the answers are made here.
 */
@RunWith(RobolectricTestRunner.class)
public class CallbackTest {

    /**
     * Every callback one test makes writes here, so a test's assertion sees the calls of all its
     * answers in the order they came.
     */
    private final List<String> calls = new ArrayList<>();

    private SubscriberCallBack<String> callback() {
        return new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                calls.add("success " + response);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                calls.add("failure " + response.getMessage());
            }
        };
    }

    private void answer(int code) {
        // For code 2 the JSON is {"code":2,"message":"m2","data":"d"}, so onSuccess would record
        // "success d" and onFailure records "failure m2"; each answer goes to a fresh callback.
        callback().onNext(new Gson().fromJson("{\"code\":" + code + ",\"message\":\"m" + code + "\",\"data\":\"d\"}", ResultResponse.class));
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
    public void aRequestWithNoReadableAnswerFails() {
        // The test expects the failure line to carry the exception's own message.
        callback().onError(new IOException("Failed to connect"));
        assertEquals(List.of("failure Failed to connect"), calls);
    }
}
