// Stand-in for com.google.firebase:firebase-auth (AuthResult): the result type of the sign-in tasks.
package com.google.firebase.auth;

public interface AuthResult {
}
