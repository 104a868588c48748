// Stand-in for Play services' Task: i() = canceled, k() = successful, getException() = the failure.
package q3;

public abstract class Task<T> {
    public abstract boolean i();

    public abstract boolean k();

    public abstract Exception getException();
}
