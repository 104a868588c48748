/*
 * Takes a connection result and posts it to the manager's handler as a SignInRunnable, so the
 * result is handled on that handler's thread; the runnable reads accountAccessor and scopes and
 * sets signedIn. onSignInFailed looks up the connection entry registered under apiKey, disconnects
 * its client with a message naming the client class and the result, and passes the result on
 * through m.
 */
package signin;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import t2.ConnectionResult;
import api.Api;
import w2.IAccountAccessor;

/** {@link Api.Client} wrapper used to route all sign in related callbacks. */
public final class SignInCallbacks
    implements com.google.android.gms.common.internal.a_2.c_2, ConnectionFailureListener {
    public final com.google.android.gms.common.api.internal.b_2 manager;
    public final Api.Client apiClient;
    public final ApiKey<?> apiKey;
    /**
     * accountAccessor and scopes stay null until assigned from outside; SignInRunnable skips the
     * service fetch while accountAccessor is null.
     */
    public IAccountAccessor accountAccessor = null;
    public Set<Scope> scopes = null;
    /**
     * Set to true by SignInRunnable on a successful result; nothing here resets it.
     */
    public boolean signedIn = false;

    public SignInCallbacks(
        final com.google.android.gms.common.api.internal.b_2 manager,
        final Api.Client apiClient,
        final ApiKey apiKey) {
        this.manager = manager;
        this.apiClient = apiClient;
        this.apiKey = apiKey;
    }

    @Override
    public final void a(ConnectionResult connectionResult) {
        this.manager.y.post(new SignInRunnable(this, connectionResult));
    }

    public final void onSignInFailed(ConnectionResult connectionResult) {
        com.google.android.gms.common.api.internal.d_2 info = this.manager.v.get(this.apiKey);
        // With no entry for apiKey there is no client to disconnect, so the failure is dropped.
        if (info != null) {
            com.google.android.gms.common.internal.d_2.c(info.y.y);
            final Api.Client client = info.n;
            String reason =
            "onSignInFailed for " + client.getClass().getName() + " with " + String.valueOf(connectionResult);
            client.disconnect(reason);
            info.m(connectionResult, null);
        }
    }
}
