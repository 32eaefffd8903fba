/*
 * Mutable label and value pair; either stays null until assigned.
 */
package app.vehicleinfo.util;

/**
 * One labelled value of a vehicle's details.
 */
public class DetailItem {
    public String label;
    public String value;
}
