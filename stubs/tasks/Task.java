// Stand-in for Play services' Task as returned by ApiClient.execute (a pending call result).
package tasks;

public class Task<T> {
}
