/*
 * Callback for a failed sign-in, handed the ConnectionResult that describes the failure.
 */
package signin;

import t2.ConnectionResult;

public interface ConnectionFailureListener {
    void onSignInFailed(ConnectionResult connectionResult);
}
