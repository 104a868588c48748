/*
 * Unchecked exception naming an unavailable Feature; the message is rebuilt on each call as
 * "Missing " plus the feature's string form.
 */
package api;

import feature.Feature;

public final class UnavailableFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    public UnavailableFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        return "Missing ".concat(String.valueOf(this.feature));
    }
}
