// Stand-in for a vendor library's default parser.
package vendor;

public class DefaultParser implements Parser {
}
