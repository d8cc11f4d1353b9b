/*
 * Holds a card charge's identifiers, amount and whether it has been charged.
 */
package com.valtavia.e2me.models;

import java.io.Serializable;

public class RDCardAuthCharge implements Serializable {
    public String uuid;
    public String captureId;
    public double amount;
    public boolean charged;
    public String expirationYear;
}
