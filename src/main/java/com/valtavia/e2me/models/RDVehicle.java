/*
 * Package-private holder for a vehicle's registration, type, model and photo URL.
 */
package com.valtavia.e2me.models;

import java.net.URL;

public class RDVehicle {

    String vehicleReg;
    String vehicleType;
    String vehicleModel;
    URL vehiclePhoto;
}
