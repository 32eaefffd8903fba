/*
 * One static array of twelve labels; label n names value n, so inserting a label shifts every
 * later pairing.
 */
package app.vehicleinfo;

/**
 * Labels of a vehicle's detail values, in the order MaalikInfoActivity.loadAndSaveVehicle lists
 * the values.
 */
public class FieldLabels {
    public static String[] labels = {"Registration Number", "Chassis Number", "Engine Number", "Fitness Upto",
            "Fuel Type", "Insurance Upto", "Maker Model", "Owner Name", "Registration Date",
            "Registering Authority", "Vehicle Class", "Fuel Norms"};
}
