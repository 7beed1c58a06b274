package com.pelnetec.support.gdx.util;

/**
 * Receives the name of the control that was activated.
 */
public interface ActionHandler {

    void onAction(String name);
}
