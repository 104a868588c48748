// Stand-in for Emoji2's FontRequestEmojiCompatConfig: the font metadata loader whose fields TaskRunner reads.
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;

public class FontRequestEmojiCompatConfig {
    public static class FontProviderHelper {
    }

    public static class FontRequestMetadataLoader {
        public Context a;
        public FontProviderHelper c;
        public final Object d_4 = new Object();
        public EmojiCompat.MetadataRepoLoaderCallback h;

        // Fetches the emoji font from the font provider; no provider is installed here.
        public FontsContractCompat.FontInfo d() throws Exception {
            throw new IllegalStateException("No font provider.");
        }

        // Cleanup: the callback is cleared, so a later load does nothing.
        public void b() {
            synchronized (d_4) {
                h = null;
            }
        }
    }
}
