// Stand-in for Play services' Scope (an OAuth scope; used only as a type).
package com.google.android.gms.common.api;

public class Scope {
}
