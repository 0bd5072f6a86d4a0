/*
 * Stand-in for Firebase Auth (not served): the result of a sign-in. The app reads nothing from it.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
