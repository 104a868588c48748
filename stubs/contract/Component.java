// Stand-in for a library component contract: a label and a count.
package contract;

public interface Component {
    String getLabel();

    int getCount();
}
