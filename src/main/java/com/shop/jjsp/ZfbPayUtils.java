/*
 * Wraps the Alipay result map in PayResult, so callers read the status and result strings through
 * getters.
 */
package com.shop.jjsp;

import java.util.Map;

/**
 * Alipay helpers.
 */
public class ZfbPayUtils {

    /**
     * The map PayTask.payV2 returns; resultStatus "9000" means paid.
     */
    public static class PayResult {
        private String resultStatus;
        private String result;

        /**
         * A key missing from the map leaves its field null; a null map throws
         * NullPointerException.
         */
        public PayResult(Map<String, String> rawResult) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getResult() {
            return result;
        }
    }
}
