// Stand-in for the Baidu speech SDK (com.baidu.speech): plain stand-in for the speech recognition
// service, which is not reachable here. Its recognizer hears nothing: "asr.start" answers
// "asr.ready" (params "{}") and no result; "asr.stop" answers "asr.finish" (params "{}"). Events
// are delivered on the main looper.
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class EventManagerFactory {

    /**
     * Ignores name: every manager is this silent recognizer, whereas the SDK builds a different
     * manager for each name.
     */
    public static EventManager create(Context context, String name) {
        return new SilentRecognizer();
    }

    /**
     * Recognizer that never hears speech.
     */
    private static class SilentRecognizer implements EventManager {
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        private final List<EventListener> mListeners = new ArrayList<>();

        @Override
        public void registerListener(EventListener listener) {
            mListeners.add(listener);
        }

        @Override
        public void unregisterListener(EventListener listener) {
            mListeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if ("asr.start".equals(name)) {
                answer("asr.ready");
            } else if ("asr.stop".equals(name)) {
                answer("asr.finish");
            }
        }

        private void answer(final String event) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener listener : new ArrayList<>(mListeners)) {
                        listener.onEvent(event, "{}", null, 0, 0);
                    }
                }
            });
        }
    }
}
