// Stand-in for com.google.firebase:firebase-database: DatabaseException, thrown by the class mapper.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
