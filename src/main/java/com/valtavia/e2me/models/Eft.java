/*
 * Serializable pair of an eftRef string and an eftDate long.
 */
package com.valtavia.e2me.models;

import java.io.Serializable;

public class Eft implements Serializable {
    public String eftRef;
    public long eftDate;
}
