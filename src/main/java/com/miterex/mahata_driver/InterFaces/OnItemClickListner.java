/*
 * Position-based click callback, with one method for a car click and one that also passes the
 * clicked view.
 */
package com.miterex.mahata_driver.InterFaces;

import android.view.View;

public interface OnItemClickListner {
    void onCarClick(int pos);
    void onClick(View view, int pos);
}
