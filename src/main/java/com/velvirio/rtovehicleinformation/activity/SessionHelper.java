/*
 * Sets four static lookup fields to null; call it before a new lookup so no screen shows values
 * left from the previous vehicle.
 */
package com.velvirio.rtovehicleinformation.activity;

/**
 * Drops the values of the last vehicle lookup that MainActivity and MaalikInfoActivity keep in
 * static fields across screens.
 */
public class SessionHelper {
    public static void clear() {
        MainActivity.regDate = null;
        MainActivity.ownerName = null;
        MaalikInfoActivity.registrationDate = null;
        MaalikInfoActivity.chassisNumber = null;
    }
}
