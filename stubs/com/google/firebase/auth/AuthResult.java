// Stand-in for firebase-auth (see FirebaseAuth): the result of a sign-in.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {
    @Nullable
    FirebaseUser getUser();
}
