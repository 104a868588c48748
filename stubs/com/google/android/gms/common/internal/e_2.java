// Stand-in for Play services' TelemetryData (e_2; used only as a type).
package com.google.android.gms.common.internal;

public class e_2 {
}
