/*
 * Callback that hands a clicked view and the MyOrders model bound to it to a listener.
 */
package com.miterex.mahata_driver.InterFaces;

import android.view.View;

import com.miterex.mahata_driver.Model.MyOrders;

public interface OnOrderClickListener {
    void onClick(View view, MyOrders model);
}
