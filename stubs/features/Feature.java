// Stand-in for Play services' Feature as used by telemetry/* (a named service feature).
package features;

public class Feature {
    public final String name;

    public Feature(String name) {
        this.name = name;
    }
}
