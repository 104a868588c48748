/*
 * Describes one API by a name and a client builder, and defines the types that builder works with:
 * option interfaces, client keys and the Client contract a built client must satisfy. A concrete
 * builder overrides buildClient to create a client from a context, looper, settings, options and
 * callbacks, and the legacy entry point passes its arguments straight on to that method. The
 * options type O fixes which options an API accepts, with NO_OPTIONS shared by APIs that take
 * none.
 */
package api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import account.AccountAccessor;
import common.Token;
import feature.Feature;
import signin.ConnectionCallbacks;
import signin.ConnectionFailedListener;

public final class Api<O extends Api.ApiOptions> {
    public final String name;
    public final AbstractClientBuilder<?, O> clientBuilder;

    public interface AnyClient {
    }

    public abstract static class BaseClientBuilder<T extends AnyClient, O> {
    }

    public static class BaseClientKey<C extends AnyClient> {
    }

    /**
     * The client key only ties the builder's client type C to this API when the code compiles; the
     * constructor does not store it.
     */
    public <C extends Client> Api(@RecentlyNonNull String str, @RecentlyNonNull AbstractClientBuilder<C, O> abstractClientBuilder, @RecentlyNonNull ClientKey<C> clientKey) {
        this.name = str;
        this.clientBuilder = abstractClientBuilder;
    }

    public static abstract class AbstractClientBuilder<T extends Client, O> extends BaseClientBuilder<T, O> {
        @Deprecated
        @RecentlyNonNull
        public T buildClientLegacy(@RecentlyNonNull Context context, @RecentlyNonNull Looper looper, @RecentlyNonNull com.google.android.gms.common.internal.b_2 settings, @RecentlyNonNull O o, @RecentlyNonNull ApiClient.Callbacks callbacks, @RecentlyNonNull ApiClient.FailureListener failureListener) {
            // Passes every argument through unchanged, so a subclass that overrides only
            // buildClient serves both entry points.
            return buildClient(context, looper, settings, o, callbacks, failureListener);
        }

        @RecentlyNonNull
        public T buildClient(@RecentlyNonNull Context context, @RecentlyNonNull Looper looper, @RecentlyNonNull com.google.android.gms.common.internal.b_2 settings, @RecentlyNonNull O o, @RecentlyNonNull ConnectionCallbacks connectionCallbacks, @RecentlyNonNull ConnectionFailedListener connectionFailedListener) {
            // The base builder has no client to create, so each concrete builder must override
            // this or every build attempt fails here.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    public static final class ClientKey<C extends Client> extends BaseClientKey<C> {
    }

    public interface ApiOptions {
        @RecentlyNonNull
        NoOptions NO_OPTIONS = new NoOptions(null);

        public interface AccountOptions extends ApiOptions {
            @RecentlyNonNull
            Account getAccount();
        }

        public interface GoogleSignInOptions extends ApiOptions {
            @RecentlyNullable
            GoogleSignInAccount getGoogleSignInAccount();
        }

        public static final class NoOptions implements ApiOptions {
            public NoOptions() {
            }

            public NoOptions(Token token) {
            }
        }
    }

    public interface Client extends AnyClient {
        void connect(@RecentlyNonNull com.google.android.gms.common.internal.a_2.e_2 callbacks);

        void disconnect(@RecentlyNonNull String str);

        Set<Scope> getScopes();

        void getRemoteService(AccountAccessor accessor, Set<Scope> set);

        boolean isConnected();

        @RecentlyNullable
        String getAttributionTag();

        @RecentlyNonNull
        Feature[] getAvailableFeatures();

        @RecentlyNonNull
        String getEndpointPackageName();

        int getMinApkVersion();

        boolean providesSignIn();

        boolean requiresAccount();

        boolean requiresSignIn();

        void setConnectionCallbacks(@RecentlyNonNull com.google.android.gms.common.internal.a_2.c_2 callbacks);
    }
}
