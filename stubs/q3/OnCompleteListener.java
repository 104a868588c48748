// Stand-in for Play services' OnCompleteListener.
package q3;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
