// Stand-in for firebase-auth (see FirebaseAuth): an ID token.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GetTokenResult {
    @Nullable
    private final String token;

    public GetTokenResult(@Nullable String token) {
        this.token = token;
    }

    @Nullable
    public String getToken() {
        return token;
    }
}
