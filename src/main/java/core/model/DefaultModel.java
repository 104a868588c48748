/*
 * A component that does almost nothing: the constructor ignores its int, retain returns its
 * argument unchanged, getCount returns 1 and populate does nothing.
 */
package core.model;

import contract.Component;

import vendor.DefaultParser;
import vendor.Initializer;
import vendor.Parser;
import vendor.ParserFactory;
import vendor.TimeSource;

public class DefaultModel implements Component, ParserFactory, TimeSource, Initializer {

    public DefaultModel(int i) {
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public long retain(long value) {
        return value;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public void populate() {
    }

    @Override
    public Parser[] createParsers() {
        // Each call returns a new one-element array holding a new DefaultParser.
        return new Parser[]{new DefaultParser()};
    }
}
