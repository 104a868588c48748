package signin;

import android.util.Log;

import t2.ConnectionResult;
import w2.IAccountAccessor;

/** {@link Runnable} which is used to handle connection results. */
public final class SignInRunnable implements Runnable {
    public final SignInCallbacks callbacks;
    public final ConnectionResult connectionResult;

    public SignInRunnable(SignInCallbacks callbacks, ConnectionResult result) {
        this.callbacks = callbacks;
        this.connectionResult = result;
    }

    @Override
    public final void run() {
        // Results for a key with no registered entry in manager.v are dropped, since there is
        // nothing to pass them to.
        com.google.android.gms.common.api.internal.d_2 info = callbacks.manager.v.get(callbacks.apiKey);
        if (info == null) {
            return; // No connection is registered for this key
        }

        ConnectionResult result = connectionResult;
        if (result.isSuccess()) { // Successful connection
            callbacks.signedIn = true;
            // On the sign-in path the service is fetched only when accountAccessor has been set; with a
            // null accountAccessor the method returns without fetching or reporting anything.
            if (callbacks.apiClient.requiresSignIn()) { // Fetch the remote service with the signed-in account
                if (callbacks.signedIn) {
                    IAccountAccessor accountAccessor = callbacks.accountAccessor;
                    if (accountAccessor != null) {
                        callbacks.apiClient.getRemoteService(accountAccessor, callbacks.scopes);
                    }
                }
                return;
            } else { // Fetch the remote service without sign-in
                // A SecurityException here disconnects the client and replaces the success with
                // ConnectionResult(10), which then falls through to info.m like any failed result.
                try {
                    callbacks.apiClient.getRemoteService(null, callbacks.apiClient.getScopes());
                    return;
                } catch (SecurityException e) {
                    Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                    callbacks.apiClient.disconnect("Failed to get service from broker.");
                    result = new ConnectionResult(10);
                }
            }
        }
        // Reached for every non-success result and for the broker failure above.
        info.m(result, null);
    }
}
