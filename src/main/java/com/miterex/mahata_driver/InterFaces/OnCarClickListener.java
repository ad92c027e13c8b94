/*
 * Callback that hands a clicked view and the car model bound to it to a listener.
 */
package com.miterex.mahata_driver.InterFaces;

import android.view.View;

import com.miterex.mahata_driver.Model.MyCarModel;

public interface OnCarClickListener {

    void onClick(View view, MyCarModel model);
}
