/*
 * Mutable holder of three strings, one per ad, gathered into the exit screen's list.
 */
package app.vehicleinfo.model;

/**
 * One of the maker's apps in the exit screen's grid: its ad id, image address and link, as
 * AdListResponseListener reads them from the ad list.
 */
public class AdInfo {
    public String adsId;
    public String imageUrl;
    public String link;
}
