/*
 * Holds an immutable width and height pair, set once in the constructor.
 */
package com.pelnetec.support.gdx.util;

/**
 * A fixed width and height.
 */
public final class ActorSize {

    public final float width;
    public final float height;

    public ActorSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
