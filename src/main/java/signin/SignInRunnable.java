package signin;

import android.util.Log;

import t2.ConnectionResult;
import w2.IAccountAccessor;

/** {@link Runnable} which is used to handle connection results. */
public final class SignInRunnable implements Runnable {
    public final SignInCallbacks signInClient;
    public final ConnectionResult connectionResult;

    public SignInRunnable(SignInCallbacks signIn, ConnectionResult result) {
        this.signInClient = signIn;
        this.connectionResult = result;
    }

    @Override
    public final void run() {
        SignInCallbacks callbacks = signInClient;
        // Results for a key with no registered entry in manager.v are dropped, since there is
        // nothing to pass them to.
        com.google.android.gms.common.api.internal.d_2 info = callbacks.manager.v.get(callbacks.apiKey);
        if (info == null) {
            return; // No connection is registered for this key
        }

        ConnectionResult result = connectionResult;
        if (result.isSuccess()) { // Successful connection
            signInClient.signedIn = true;
            // On the sign-in path the service is fetched only when authClient has been set; with a
            // null authClient the method returns without fetching or reporting anything.
            if (signInClient.apiClient.requiresSignIn()) { // Fetch the remote service with the signed-in account
                if (signInClient.signedIn) {
                    IAccountAccessor callback = signInClient.authClient;
                    if (callback != null) {
                        signInClient.apiClient.getRemoteService(callback, signInClient.scopes);
                    }
                }
                return;
            } else { // Fetch the remote service without sign-in
                // A SecurityException here disconnects the client and replaces the success with
                // ConnectionResult(10), which then falls through to info.m like any failed result.
                try {
                    signInClient.apiClient.getRemoteService(null, signInClient.apiClient.getScopes());
                    return;
                } catch (SecurityException e) {
                    Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                    signInClient.apiClient.disconnect("Failed to get service from broker.");
                    result = new ConnectionResult(10);
                }
            }
        }
        // Reached for every non-success result and for the broker failure above.
        info.m(result, null);
    }
}
