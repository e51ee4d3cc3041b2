/*
 * Read-only vehicle details: an id, a make, a model and a reference name. Having no setters, app
 * code only reads them, and the id reads 0 if absent.
 */
package com.evlelia.kidskabparent.common.valueobjects;

import java.io.Serializable;

public class EvleliaVehicleVO implements Serializable {
    private long vehicleId;
    private String make;
    private String model;
    private String vehicleRefName;

    public long getVehicleId() {
        return vehicleId;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getVehicleRefName() {
        return vehicleRefName;
    }
}
