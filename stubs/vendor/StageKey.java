// Stand-in for a vendor pipeline stage key.
package vendor;

public enum StageKey {
    DEFAULT
}
