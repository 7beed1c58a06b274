package com.pelnetec.support.gdx.util;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Lets the tween engine animate a sprite's alpha, its only tween type.
 */
public class SpriteAccessor implements TweenAccessor<Sprite> {

    public static final int ALPHA = 1;

    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
        returnValues[0] = target.getColor().a;
        return 1;
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {
        target.setAlpha(newValues[0]);
    }
}
