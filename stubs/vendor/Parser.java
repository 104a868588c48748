// Stand-in for a vendor library parser (used only as a type).
package vendor;

public interface Parser {
}
