// Stand-in for the Play Billing client 4.x BillingClientImpl: connects at once, answers on the main looper, and every purchase flow ends unpaid (user cancelled).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class BillingClientImpl extends BillingClient {
    // The purchases-updated listener given to the builder; a test calls it to deliver a purchase.
    public final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected = false;

    BillingClientImpl(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            connected = true;
            listener.onBillingSetupFinished(new BillingResult(0));
        });
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(0)));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        mainHandler.post(() -> listener.onConsumeResponse(new BillingResult(0), params.getPurchaseToken()));
    }

    // The flow opens (OK), and the user leaves it without paying: USER_CANCELED (1) reaches the purchases listener.
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(1), null));
        return new BillingResult(0);
    }

    // isReady
    public boolean a() {
        return connected;
    }

    // The handler results are delivered on.
    public Handler b() {
        return mainHandler;
    }

    // The result given when a request could not be sent.
    public s1.e_2 d() {
        return connected ? new s1.e_2(6) : s1.m_2.l;
    }

    // Runs the request on the handler; if it has not finished within the timeout, the timeout task answers instead.
    public <T> Future<T> e(Callable<T> request, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<T> task = new FutureTask<>(request);
        handler.post(task);
        handler.postDelayed(() -> {
            if (!task.isDone()) {
                task.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return task;
    }
}
