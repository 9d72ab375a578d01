// Stand-in for firebase-auth (see FirebaseAuth): the failure every sign-in ends with.
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
