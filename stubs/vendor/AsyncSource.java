// Stand-in for Guava's AsyncCallable: produces the value of a stage.
package vendor;

public interface AsyncSource {
    Object call() throws Exception;
}
