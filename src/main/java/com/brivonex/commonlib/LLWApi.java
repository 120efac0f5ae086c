/*
 * Defines the single callback through which each SDK call answers the game.
 */
package com.brivonex.commonlib;

import org.json.JSONObject;

public class LLWApi {

    /**
     * Answers a game call: code 1 on success, -1 on failure, with the call's data.
     */
    public interface LLWCallback {
        void onFinished(int code, JSONObject data);
    }
}
