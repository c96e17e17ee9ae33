/*
 * Stand-in for the operator sign-in SDK (see GenAuthnHelper): receives the answer of a login or a
 * phone-info request.
 */
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
