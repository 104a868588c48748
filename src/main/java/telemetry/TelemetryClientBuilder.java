package telemetry;

import api.Api;

import logging.TelemetryOptions;

/** Builder registered with TELEMETRY_API. */
public class TelemetryClientBuilder extends Api.AbstractClientBuilder<Api.Client, TelemetryOptions> {
}
