// Stand-in for Firebase Authentication's credential, which no registry serves: an address and
// password that FirebaseUser.reauthenticate checks.
package com.google.firebase.auth;

public class AuthCredential {
    final String email;
    final String password;

    AuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
