/*
 * Stand-in for Firebase Realtime Database (not served). The in-memory database of this stand-in
 * never cancels a listener, so no error is ever built; the type exists for the listeners'
 * signatures.
 */
package com.google.firebase.database;

public class DatabaseError {
    /**
     * No code or message here, unlike the real DatabaseError with getCode() and getMessage().
     */
    private DatabaseError() {
    }
}
