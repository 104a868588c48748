// Stand-in for Play services' TelemetryLoggingOptions: the api name sent in the client bundle.
package logging;

import api.Api;

public class TelemetryOptions implements Api.ApiOptions {
    public final String apiName;

    public TelemetryOptions(String apiName) {
        this.apiName = apiName;
    }
}
