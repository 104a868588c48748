// Stand-in for the Play Billing client 4.x SkuDetails: one store offer, parsed from its JSON (a() and field b as the app calls them).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.b = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return b.optString("productId");
    }

    // The SKU id, as the app reads it.
    public String a() {
        return getSku();
    }
}
