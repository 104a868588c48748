/*
 * A client for the ClientTelemetry API. The static Api is built once when the class loads, each
 * instance is created with it and default settings, and logTelemetry sends one data object as a
 * call that requires the logging feature.
 */
package telemetry;

import android.content.Context;

import api.Api;
import api.ApiClient;

import calls.TelemetryCall;

import catalog.TelemetryFeatures;

import com.google.android.gms.common.internal.e_2;

import features.Feature;

import logging.TelemetryLogger;
import logging.TelemetryOptions;

import signin.ApiCall;

import tasks.Task;

public final class TelemetryApi extends ApiClient<TelemetryOptions> implements TelemetryLogger {
    /**
     * Shared by all instances, and built from a new client builder and a new client key.
     */
    public static final Api<TelemetryOptions> TELEMETRY_API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder();
        TELEMETRY_API = new Api<>("ClientTelemetry.API", clientBuilder, clientKey);
    }

    public TelemetryApi(Context context, TelemetryOptions options) {
        super(context, TELEMETRY_API, options, ApiClient.Settings.DEFAULT);
    }

    /**
     * autoResolve is false and the only required feature is LOGGING. The TelemetryCall holds the
     * data passed in.
     */
    public final Task<Void> logTelemetry(e_2 telemetryData) {
        ApiCall.Builder builder = new ApiCall.Builder<>();
        builder.features = new Feature[]{TelemetryFeatures.LOGGING};
        builder.autoResolve = false;
        builder.action = new TelemetryCall(telemetryData);
        // The call is run through execute with code 2. The returned Task completes with no value.
        return execute(2, builder.build());
    }
}
