/*
 * Stand-in for the operator sign-in SDK (see GenAuthnHelper): told of the sign-in page's events,
 * "200087" once the page is shown.
 */
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface LoginPageInListener {
    void onLoginPageInComplete(String resultCode, JSONObject result);
}
