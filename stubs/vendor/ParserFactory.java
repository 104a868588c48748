// Stand-in for a vendor library parser factory.
package vendor;

public interface ParserFactory {
    Parser[] createParsers();
}
