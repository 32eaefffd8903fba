/*
 * Carries twelve string details of a vehicle between screens through Parcelable: the full
 * constructor sets them, writeToParcel flattens them in a fixed order, and CREATOR rebuilds an
 * object through the Parcel constructor, which reads the same order. The fields follow
 * FieldLabels.labels position by position, the twelfth being extraInfo.
 */
package com.velvirio.rtovehicleinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The details of one looked-up vehicle, passed to MaalikInfoActivity in the "reg" list.
 */
public class VehicleTable implements Parcelable {
    public String registrationNumber;
    public String chassisNumber;
    public String engineNumber;
    public String fitnessUpto;
    public String fuelType;
    public String insuranceUpto;
    public String makerModel;
    public String ownerName;
    public String registrationDate;
    public String registrationAuthority;
    public String vehicleClass;
    public String extraInfo;

    /**
     * Required by Parcelable; the system calls it to rebuild single objects and arrays, such as
     * the list passed in an intent.
     */
    public static final Creator<VehicleTable> CREATOR = new Creator<VehicleTable>() {
        @Override
        public VehicleTable createFromParcel(Parcel in) {
            return new VehicleTable(in);
        }

        @Override
        public VehicleTable[] newArray(int size) {
            return new VehicleTable[size];
        }
    };

    /**
     * All twelve parameters are Strings, so swapped arguments still compile; pass them in field
     * order.
     */
    public VehicleTable(String registrationNumber, String chassisNumber, String engineNumber, String fitnessUpto,
                        String fuelType, String insuranceUpto, String makerModel, String ownerName,
                        String registrationDate, String registrationAuthority, String vehicleClass, String extraInfo) {
        this.registrationNumber = registrationNumber;
        this.chassisNumber = chassisNumber;
        this.engineNumber = engineNumber;
        this.fitnessUpto = fitnessUpto;
        this.fuelType = fuelType;
        this.insuranceUpto = insuranceUpto;
        this.makerModel = makerModel;
        this.ownerName = ownerName;
        this.registrationDate = registrationDate;
        this.registrationAuthority = registrationAuthority;
        this.vehicleClass = vehicleClass;
        this.extraInfo = extraInfo;
    }

    /**
     * Reads must follow writeToParcel's order exactly; reading in another order would put, for
     * example, the chassis number into registrationNumber.
     */
    public VehicleTable(Parcel in) {
        registrationNumber = in.readString();
        chassisNumber = in.readString();
        engineNumber = in.readString();
        fitnessUpto = in.readString();
        fuelType = in.readString();
        insuranceUpto = in.readString();
        makerModel = in.readString();
        ownerName = in.readString();
        registrationDate = in.readString();
        registrationAuthority = in.readString();
        vehicleClass = in.readString();
        extraInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout, so a new field has to be written here and read in
        // the Parcel constructor at the same position; writeString takes null and readString
        // returns it, so absent values survive the trip.
        dest.writeString(registrationNumber);
        dest.writeString(chassisNumber);
        dest.writeString(engineNumber);
        dest.writeString(fitnessUpto);
        dest.writeString(fuelType);
        dest.writeString(insuranceUpto);
        dest.writeString(makerModel);
        dest.writeString(ownerName);
        dest.writeString(registrationDate);
        dest.writeString(registrationAuthority);
        dest.writeString(vehicleClass);
        dest.writeString(extraInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Plain getters with no conversion; each returns whatever was set, possibly null.
     */
    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public String getChassisNumber() {
        return chassisNumber;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public String getFitnessUpto() {
        return fitnessUpto;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getInsuranceUpto() {
        return insuranceUpto;
    }

    public String getMakerModel() {
        return makerModel;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getRegistrationAuthority() {
        return registrationAuthority;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
