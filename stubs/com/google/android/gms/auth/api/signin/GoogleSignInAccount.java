// Stand-in for Play services' GoogleSignInAccount (used only as a type).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
