/*
 * A Glide request listener that handles nothing: both callbacks return false, so Glide goes on
 * with its own handling of failures and loaded resources.
 */
package com.app.meiyuan.image;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class NoOpRequestListener<A, B> implements RequestListener<A, B> {
    /**
     * One raw instance serves every type pair, and the unchecked cast in get() cannot fail because
     * no method uses its typed arguments.
     */
    private static final RequestListener INSTANCE = new NoOpRequestListener<>();

    @SuppressWarnings("unchecked")
    public static <A, B> RequestListener<A, B> get() {
        return INSTANCE;
    }

    private NoOpRequestListener() {
        // Do nothing.
    }

    @Override
    public boolean onException(Exception e, A model, Target<B> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(B resource, A model, Target<B> target, boolean fromMemoryCache,
                                   boolean isFirstResource) {
        return false;
    }

}
