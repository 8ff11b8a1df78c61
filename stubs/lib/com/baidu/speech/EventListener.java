// Stand-in for the Baidu speech SDK (com.baidu.speech): receives the recognizer's events.
// Written from how the app uses it.
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
