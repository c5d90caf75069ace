/*
 * Gives Glide an empty exclusion set and a request-manager factory that is GlideRequests'
 * constructor, so every RequestManager Glide creates is a GlideRequests, which GlideApp's casts
 * depend on.
 */
package com.bumptech.glide;

import java.util.Collections;
import java.util.Set;

import app.glide.GlideRequests;

/**
 * The app's part of Glide's generated API, written by hand (no annotation processing here). Glide
 * looks this class up by name and builds every request manager through it, so that GlideApp hands
 * out {@link GlideRequests}.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
