/*
 * Serializable data holder for one notification's recipient, type, token, order, driver and hub
 * fields.
 */
package com.valtavia.e2me.models;

import java.io.Serializable;

public class  RDNotifications  implements Serializable {

    public String to;
    public  String userId;
    public String type;
    public String token;
    public String orderKey;
    public String driverKey;
    public String preHub;
    public String hub;

}
