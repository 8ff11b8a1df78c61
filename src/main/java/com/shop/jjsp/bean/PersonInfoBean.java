/*
 * Wraps a single nested UserModelBean of user fields: phone, auth token, head, name, three order
 * counts and isPerfect. All of them are Strings with plain getters and setters. The counts
 * therefore stay as text, and getUserModel returns null until a model is set.
 */
package com.shop.jjsp.bean;

public class PersonInfoBean {

    private UserModelBean userModel;

    public UserModelBean getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModelBean userModel) {
        this.userModel = userModel;
    }

    /**
     * Static nested class, so it can be created without a PersonInfoBean instance.
     */
    public static class UserModelBean {
        private String userPhone;
        /**
         * Only stored here; this class neither sends the token nor copies it into BaseApp.token.
         */
        private String authToken;
        private String userHead;
        private String userName;
        /**
         * The three counts are text. A caller that needs a number must parse them and deal with
         * null or non-numeric values.
         */
        private String waitPayCount;
        private String waitSendCount;
        private String waiReceiptCount;

        /**
         * Kept as a String; no allowed values are defined in this class.
         */
        private String isPerfect;

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getAuthToken() {
            return authToken;
        }

        public void setAuthToken(String authToken) {
            this.authToken = authToken;
        }

        public String getUserHead() {
            return userHead;
        }

        public void setUserHead(String userHead) {
            this.userHead = userHead;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getWaitPayCount() {
            return waitPayCount;
        }

        public void setWaitPayCount(String waitPayCount) {
            this.waitPayCount = waitPayCount;
        }

        public String getWaitSendCount() {
            return waitSendCount;
        }

        public void setWaitSendCount(String waitSendCount) {
            this.waitSendCount = waitSendCount;
        }

        public String getWaiReceiptCount() {
            return waiReceiptCount;
        }

        public void setWaiReceiptCount(String waiReceiptCount) {
            this.waiReceiptCount = waiReceiptCount;
        }

        public String getIsPerfect() {
            return isPerfect;
        }

        /**
         * Stores the value as given, with no check against any set of allowed values.
         */
        public void setIsPerfect(String isPerfect) {
            this.isPerfect = isPerfect;
        }
    }
}
