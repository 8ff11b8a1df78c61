/*
 * Gson target for the login and register answer: userModel carries the session token, user id and
 * head picture url.
 */
package com.shop.jjsp.bean;

/**
 * Login and register answer: {userModel:{authToken,userId,userHead}}.
 */
public class LoginInitBean {
    private UserModelBean userModel;

    public UserModelBean getUserModel() {
        return userModel;
    }

    /**
     * Read-only; no setters exist, so its values come only from the parsed answer.
     */
    public static class UserModelBean {
        private String authToken;
        private String userId;
        private String userHead;

        public String getAuthToken() {
            return authToken;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserHead() {
            return userHead;
        }
    }
}
