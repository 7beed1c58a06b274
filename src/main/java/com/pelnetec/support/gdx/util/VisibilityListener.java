package com.pelnetec.support.gdx.util;

/**
 * Told when a tagged widget has become visible or hidden.
 */
public interface VisibilityListener {

    void onVisibilityChanged(String tag, boolean visible);
}
