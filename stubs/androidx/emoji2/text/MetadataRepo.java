// Stand-in for Emoji2's MetadataRepo, built from the typeface and the emoji metadata read from the font.
package androidx.emoji2.text;

import android.graphics.Typeface;

public class MetadataRepo {
    public MetadataRepo(Typeface typeface, Object metadataList) {
    }
}
