// Stand-in for Emoji2's MetadataListReader: reads the font's metadata table; here the buffer itself stands for the list.
package androidx.emoji2.text;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MetadataListReader {
    public static Object read(ByteBuffer buffer) throws IOException {
        return buffer;
    }
}
