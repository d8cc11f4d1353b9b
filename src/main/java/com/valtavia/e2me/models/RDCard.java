/*
 * Holds a payment card's details, and formatCardType names the brand from the first digit.
 */
package com.valtavia.e2me.models;

import java.io.Serializable;

public class RDCard implements Serializable {
    public String paymentBrand;
    public String cardNumber;
    public String expirationMonth;
    public String expirationYear;
    public String cvc;
    public String token;

    /**
     * 4 gives VISA, 5 gives MASTER, 3 gives AMEX, and anything else gives an empty string. An
     * empty cardNum throws from substring.
     */
    public static String formatCardType(String cardNum){
        String cardNumber = cardNum.substring(0,1);

        if(cardNumber.equalsIgnoreCase("4")){
            return "VISA";
        }else if(cardNumber.equalsIgnoreCase("5")) {
            return "MASTER";
        }else if(cardNumber.equalsIgnoreCase("3")) {
            return "AMEX";
        }else {
            return "";
        }
    }
}
