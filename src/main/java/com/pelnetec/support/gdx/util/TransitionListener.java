package com.pelnetec.support.gdx.util;

/**
 * Follows a sliding widget: told when it has slid in, and when it has slid out again.
 */
public interface TransitionListener {

    void markPending(String id);

    void reset();
}
