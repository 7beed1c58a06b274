package com.pelnetec.support.gdx.builder;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelnetec.support.gdx.base.BaseScene;

/**
 * Builds a 300-wide slider over 0..100 in steps of 1 (the caller sets its real range), as high
 * as its knob, and adds it to the parent group, if there is one. It takes touches only
 * after enableTouch().
 */
public final class SliderBuilder {

    private static final float WIDTH = 300;

    private Group parent;
    private float x, y;
    private TextureRegion background, knob;
    // Vertical until horizontal() is called.
    private boolean vertical = true;
    private boolean touchable;

    /** Taken for the callers' chains: the parent alone says where the actor goes. */
    public SliderBuilder scene(BaseScene scene) {
        return this;
    }

    public SliderBuilder parent(Group parent) {
        this.parent = parent;
        return this;
    }

    public SliderBuilder positionY(float y) {
        this.y = y;
        return this;
    }

    public SliderBuilder background(TextureRegion background) {
        this.background = background;
        return this;
    }

    public SliderBuilder knob(TextureRegion knob) {
        this.knob = knob;
        return this;
    }

    public SliderBuilder horizontal() {
        vertical = false;
        return this;
    }

    /** Centres the slider in the parent's width; call after parent(). */
    public SliderBuilder centerX() {
        x = (parent.getWidth() - WIDTH) / 2;
        return this;
    }

    public SliderBuilder enableTouch() {
        touchable = true;
        return this;
    }

    public Slider build(ChangeListener listener) {
        Slider.SliderStyle style = new Slider.SliderStyle(
                new TextureRegionDrawable(background), new TextureRegionDrawable(knob));
        Slider slider = new Slider(0, 100, 1, vertical, style);
        slider.setBounds(x, y, WIDTH, knob.getRegionHeight());
        slider.setTouchable(touchable ? Touchable.enabled : Touchable.disabled);
        slider.addListener(listener);
        if (parent != null) parent.addActor(slider);
        return slider;
    }
}
