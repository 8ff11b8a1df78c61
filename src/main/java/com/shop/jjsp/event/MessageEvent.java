package com.shop.jjsp.event;

/**
 * EventBus message; the screens compare the text ("userLogin").
 */
public class MessageEvent {
    private String message;

    /**
     * Receivers compare the exact text, so a different case such as "userlogin" matches no screen.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
