/*
 * Stand-in for the operator sign-in SDK (see GenAuthnHelper): told when a login tap with the
 * agreement ticked starts and completes.
 */
package com.cmic.gen.sdk.view;

import android.content.Context;

import org.json.JSONObject;

public interface GenLoginClickListener {
    void onLoginClickStart(Context context, JSONObject json);

    void onLoginClickComplete(Context context, JSONObject json);
}
