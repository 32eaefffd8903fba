/*
 * Each field takes the column at the same position in that list, for example fuelType from
 * Fual_type and registrationAuthority from rto, so copy by position rather than by name.
 */
package app.vehicle.info.model;

/**
 * One saved vehicle lookup, one field per column of VehicleDatabase's table: regn_number,
 * Owner_name, Maker_model, Fual_type, rto, Engine_number, Chasis_Number, Rdate, state, vh_age,
 * vh_class and fitupto.
 */
public class VehicleRecord {
    public String registrationNumber;
    public String ownerName;
    public String makerModel;
    public String fuelType;
    public String registrationAuthority;
    public String engineNumber;
    public String chassisNumber;
    public String registrationDate;
    public String state;
    public String vehicleAge;
    public String vehicleClass;
    public String fitnessUpto;
}
