// Stand-in for a vendor library initializer.
package vendor;

public interface Initializer {
    void populate();
}
