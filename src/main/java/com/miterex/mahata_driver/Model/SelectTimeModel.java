/*
 * Holds a single boolean flag behind a getter and setter.
 */
package com.miterex.mahata_driver.Model;

public class SelectTimeModel {
    /**
     * Defaults to false until setTime is called.
     */
    private boolean time;

    public boolean isTime() {
        return time;
    }

    public void setTime(boolean time) {
        this.time = time;
    }
}
