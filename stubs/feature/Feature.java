// Stand-in for Play services' Feature as used by api/* (an optional service feature).
package feature;

public class Feature {
}
