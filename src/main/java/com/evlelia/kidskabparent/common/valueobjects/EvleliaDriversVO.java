/*
 * A driver's first name, last name and url as received. There are only getters, so app code sets
 * nothing here.
 */
package com.evlelia.kidskabparent.common.valueobjects;

import java.io.Serializable;

public class EvleliaDriversVO implements Serializable {
    private String driverFirstName;
    private String driverLastName;
    private String url;

    public String getDriverFirstName() {
        return driverFirstName;
    }

    public String getDriverLastName() {
        return driverLastName;
    }

    public String getUrl() {
        return url;
    }
}
