package com.lorvelia.t_easy_verify;

/**
 * Outcome of a one-key login, reported by {@link TEasyLoginImpl}.
 */
public interface TEasyLoginListener {
    void onSuccess(String token);

    void onFailure(String code, String msg);

    void onLoginPageShow();

    /**
     * In the tests, the back key reports this, while close icons report failure -889.
     */
    void onLoginPageClosed();
}
