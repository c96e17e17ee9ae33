/*
 * Stand-in for the operator sign-in SDK (see GenAuthnHelper): told when login is tapped with the
 * agreement box unticked.
 */
package com.cmic.gen.sdk.view;

import android.content.Context;

import org.json.JSONObject;

public interface GenCheckBoxListener {
    void onLoginClick(Context context, JSONObject json);
}
