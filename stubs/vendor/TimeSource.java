// Stand-in for a vendor library time source.
package vendor;

public interface TimeSource {
    long retain(long value);
}
