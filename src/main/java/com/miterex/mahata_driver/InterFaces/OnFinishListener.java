/*
 * Callback with three outcomes: finish, which carries the current and expected distance as
 * strings, cancel, and error.
 */
package com.miterex.mahata_driver.InterFaces;

public interface OnFinishListener {

    void onFinishClicked(String currentDistance,String expectedDistance);

    void onCancelClicked();

    void onError();
}
