// Stand-in for Emoji2's EmojiCompat: only the metadata loader callback type.
package androidx.emoji2.text;

public class EmojiCompat {
    public abstract static class MetadataRepoLoaderCallback {
        public abstract void onLoaded(MetadataRepo metadataRepo);

        public abstract void onFailed(Throwable throwable);
    }
}
