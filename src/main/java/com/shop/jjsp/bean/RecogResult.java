package com.shop.jjsp.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Speech recognition event params: {results_recognition:["..."]}.
 */
public class RecogResult {
    private String[] resultsRecognition;

    /**
     * Params may be null or not JSON (e.g. with "asr.ready"); the result then holds no words.
     */
    public static RecogResult parseJson(String jsonStr) {
        // The result is made first, so every path returns it non-null, including a null or broken
        // answer.
        RecogResult result = new RecogResult();
        if (jsonStr == null) {
            return result;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            // optJSONArray gives null when the key is missing or not an array. resultsRecognition
            // then stays null.
            JSONArray arr = json.optJSONArray("results_recognition");
            if (arr != null) {
                String[] words = new String[arr.length()];
                for (int i = 0; i < arr.length(); i++) {
                    words[i] = arr.optString(i);
                }
                result.resultsRecognition = words;
            }
        } catch (JSONException e) {
            // not JSON: no words
        }
        return result;
    }

    /**
     * This is null, not empty, when no words came.
     */
    public String[] getResultsRecognition() {
        return resultsRecognition;
    }
}
