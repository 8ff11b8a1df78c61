// Stand-in for the Baidu speech SDK (com.baidu.speech): the recognizer the app sends commands to.
// Written from how the app calls it.
package com.baidu.speech;

public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
