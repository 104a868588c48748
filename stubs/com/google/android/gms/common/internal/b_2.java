// Stand-in for Play services' ClientSettings (b_2; used only as a type).
package com.google.android.gms.common.internal;

public class b_2 {
}
