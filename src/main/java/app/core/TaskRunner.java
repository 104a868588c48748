/*
 * Performs one of three jobs on the object passed to its constructor, chosen by type: calling n()
 * on a Toolbar, loading emoji metadata for a FontRequestMetadataLoader, or requesting in-app SKU
 * details for a BillingManager. The emoji job fetches the font and builds a typeface and a
 * MetadataRepo inside trace sections. It then reports success or failure to the loader's callback
 * under the loader's d_4 lock and calls b() either way. The billing job either starts an
 * asynchronous query whose listener answers later or hands an immediate result to an
 * ItemsListListener.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.os.TraceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataListReader;
import androidx.emoji2.text.MetadataRepo;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;

import app.billing.SkuFilter;
import app.game.BillingManager;
import app.game.ItemsListListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

public final class TaskRunner implements Runnable {
    // Selects which task run() performs for the stored target
    public final int type;

    /**
     * Holds a Toolbar, a FontRequestMetadataLoader or a BillingManager, matching type; run casts
     * it without checking.
     */
    public final Object target;

    public TaskRunner(Toolbar toolbar) {
        this.type = 0;
        this.target = toolbar;
    }

    public TaskRunner(FontRequestEmojiCompatConfig.FontRequestMetadataLoader loader) {
        this.type = 1;
        this.target = loader;
    }

    public TaskRunner(BillingManager manager) {
        this.type = 2;
        this.target = manager;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((Toolbar) this.target).n();
                return;
            case 1:
                {
                    FontRequestEmojiCompatConfig.FontRequestMetadataLoader loader =
                            (FontRequestEmojiCompatConfig.FontRequestMetadataLoader) this.target;
                    // A null callback means there is no one to report to, so the fetch is skipped
                    // entirely and b() is not called; the lock is released before the fetch.
                    synchronized (loader.d_4) {
                        if (loader.h == null) {
                            return;
                        }
                    }
                    try {
                        FontsContractCompat.FontInfo font = loader.d();
                        int resultCode = font.getResultCode();
                        if (resultCode == FontsContractCompat.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                            synchronized (loader.d_4) {}
                        }
                        // Any code other than OK, unavailable included, becomes an exception that
                        // the outer catch hands to onFailed.
                        if (resultCode != FontsContractCompat.Columns.RESULT_CODE_OK) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                        }
                        MetadataRepo metadataRepo;
                        try {
                            // This section pairs with the endSection after the build on success or
                            // the one in the catch on failure. Both trace sections are therefore
                            // always closed.
                            TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            FontRequestEmojiCompatConfig.FontProviderHelper helper = loader.c;
                            Context context = loader.a;
                            Objects.requireNonNull(helper);
                            FontsContractCompat.FontInfo[] fonts = {font};
                            Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, Typeface.NORMAL);
                            ByteBuffer buffer = TypefaceCompatUtil.mmap(loader.a, null, font.getUri());
                            // Both the mapped font file and the typeface are required; if either
                            // is null, the job aborts through the same onFailed path.
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                // This inner section is closed once after the repo is built or
                                // once in its own catch, so each begin has exactly one end.
                                TraceCompat.beginSection("EmojiCompat.MetadataRepo.create");
                                metadataRepo = new MetadataRepo(typeface, MetadataListReader.read(buffer));
                            } catch (Throwable innerError) {
                                TraceCompat.endSection();
                                throw innerError;
                            }
                            TraceCompat.endSection();
                        } catch (Throwable buildError) {
                            TraceCompat.endSection();
                            throw buildError;
                        }
                        TraceCompat.endSection();
                        // The callback is read again under the lock instead of reusing the first
                        // check; a null callback drops the repo while b() still runs.
                        synchronized (loader.d_4) {
                            EmojiCompat.MetadataRepoLoaderCallback callback = loader.h;
                            if (callback != null) {
                                callback.onLoaded(metadataRepo);
                            }
                        }
                        loader.b();
                    } catch (Throwable error) {
                        synchronized (loader.d_4) {
                            EmojiCompat.MetadataRepoLoaderCallback callback = loader.h;
                            if (callback != null) {
                                callback.onFailed(error);
                            }
                        }
                        loader.b();
                    }
                    return;
                }
            default:
                {
                    BillingManager manager = (BillingManager) this.target;
                    BillingManager instance = BillingManager.INSTANCE;
                    Objects.requireNonNull(manager);
                    // The filter's list is copied into a new ArrayList before the request is
                    // built.
                    List skus = SkuFilter.getSkuList();
                    ArrayList skuList = new ArrayList<>(skus);
                    BillingClient client = manager.billingClient;
                    ItemsListListener skuDetailsResponseListener = new ItemsListListener(manager);
                    BillingClientImpl clientImpl = (BillingClientImpl) client;
                    s1.e_2 result;
                    // A client that is not ready gets no request; the listener receives the l
                    // result with a null list.
                    if (!clientImpl.a()) {
                        result = s1.m_2.l;
                    } else if (TextUtils.isEmpty("inapp")) {
                        k3.a_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                        result = s1.m_2.f;
                    } else {
                        ArrayList skuParams = new ArrayList<>();
                        for (String sku : (ArrayList<String>) skuList) {
                            // A null or empty SKU throws IllegalArgumentException out of run
                            // rather than reaching the listener.
                            if (TextUtils.isEmpty(sku)) {
                                throw new IllegalArgumentException("SKU must be set.");
                            }
                            skuParams.add(new s1.o_2(sku));
                        }
                        // e receives the query task, 30000L, a j_2 built on the same listener and
                        // the client's b(). A non-null Future means the query is under way and the
                        // listener answers later, so run returns; a null one falls through to
                        // report d()'s result now.
                        if ((Future) clientImpl.e(new s1.t_2(clientImpl, "inapp", skuParams, skuDetailsResponseListener),
                                30000L, new s1.j_2(skuDetailsResponseListener), clientImpl.b()) != null) {
                            return;
                        }
                        result = clientImpl.d();
                    }
                    // Only immediate outcomes reach here, and each passes a null details list.
                    skuDetailsResponseListener.onSkuDetailsResponse(result, null);
                    return;
                }
        }
    }
}
