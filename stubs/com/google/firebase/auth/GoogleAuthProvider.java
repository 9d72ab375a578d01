// Stand-in for firebase-auth (see FirebaseAuth): builds a Google credential.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(@Nullable String idToken, @Nullable String accessToken) {
        return new AuthCredential("google.com");
    }
}
