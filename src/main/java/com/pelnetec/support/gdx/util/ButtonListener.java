package com.pelnetec.support.gdx.util;

/**
 * Action handler of buttons.
 */
public interface ButtonListener extends ActionHandler {
}
