/*
 * Lets a single Listener serve many views: each wrapper stores a fixed callbackId and, on every
 * click, passes that id and the clicked view to the listener, which must branch on the id.
 */
package com.videogo.user.generated.callback;

/**
 * Forwards click events to a {@link Listener} together with its callback id.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener listener;
    public final int callbackId;

    public OnClickListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(android.view.View view) {
        listener._internalCallbackOnClick(callbackId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int callbackId, android.view.View view);
    }
}
