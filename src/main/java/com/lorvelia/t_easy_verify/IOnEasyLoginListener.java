package com.lorvelia.t_easy_verify;

/**
 * Called when the agreement is accepted in {@link TEasyLoginTipDialog}.
 */
public interface IOnEasyLoginListener {
    /**
     * Receives the tip dialog whose agree button was pressed.
     */
    void onAgreeClicked(TEasyLoginTipDialog dialog);
}
