/*
 * Stand-in for Firebase Auth (not served): the signed-in user.
 */
package com.google.firebase.auth;

/**
 * Only isAnonymous() is kept; the real FirebaseUser is abstract and also gives getUid() and the
 * profile.
 */
public class FirebaseUser {

    private final boolean anonymous;

    FirebaseUser(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public boolean isAnonymous() {
        return anonymous;
    }
}
