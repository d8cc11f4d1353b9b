/*
 * Holds a payee's bank account details and builds a short display line from the bank and branch
 * names.
 */
package com.valtavia.e2me.models;

import java.io.Serializable;

public class Bank implements Serializable{
    public String bankName;
    public String branchName;
    public String branchCode;
    public String accountNumber;
    public String accountName;
    public Bank(String bank_name, String branch_name, String branch_code, String account_number, String account_name){
        this.bankName = bank_name;
        this.branchName = branch_name;
        this.branchCode = branch_code;
        this.accountNumber = account_number;
        this.accountName = account_name;
    }
    public Bank(){
    }

    /**
     * Null names become empty strings, so two nulls give a single space and a bankName of "X" with
     * no branch gives "X ". bank itself must be non-null.
     */
    public static String bankDetailsToShortString(Bank bank){
        String bank_name = bank.bankName ;
        String branch_name = bank.branchName;
        if(bank_name == null){
            bank_name = "";
        }
        if(branch_name == null){
            branch_name = "";
        }
        return bank_name + " " + branch_name;
    }
}
