/*
 * Stand-in for Firebase Auth (not served). Sign-in is answered on this machine: an anonymous
 * sign-in always succeeds and makes a new anonymous user current for the rest of the process.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * Null until a sign-in has succeeded.
     */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Keeps the current anonymous user if there is one, as the real client does.
     */
    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null || !currentUser.isAnonymous()) {
            currentUser = new FirebaseUser(true);
        }
        // The task is already complete when returned, whereas the real client completes it only
        // after its server has answered.
        return Tasks.forResult(new AuthResult() {
        });
    }
}
