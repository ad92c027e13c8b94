/*
 * Callbacks a chat screen implements so chat code can show connection state, lock or clear input,
 * and apply DiffUtil list updates.
 */
package com.miterex.mahata_driver.socket;

import androidx.recyclerview.widget.DiffUtil;

public interface BaseChatScreen {

    void showNetworkConnected();

    void showNetworkConnecting();

    void showNetworkDisconnected();

    void closeChatScreen();

    void disableInputs();

    void enableInputs();

    void clearInputs();

    void setupEditText();

    void setupRecyclerView();

    void updateUi(DiffUtil.DiffResult result);


}
