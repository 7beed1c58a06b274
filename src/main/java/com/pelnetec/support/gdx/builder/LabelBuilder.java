/*
 * Collects bounds, alignment, colour, font scale and parent across chained calls. build() then
 * makes the label through LabelFactory and applies them. The defaults are left-aligned, white and
 * unscaled, with zero bounds.
 */
package com.pelnetec.support.gdx.builder;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.pelnetec.support.gdx.base.BaseScene;

/**
 * Builds a label in the scene's default font and adds it to the parent group, if there is one.
 * scene() is required.
 */
public final class LabelBuilder {

    private BaseScene scene;
    private Group parent;
    private float x, y, width, height;
    private int align = Align.left;
    private Color color = Color.WHITE;
    private float fontScale = 1f;

    public LabelBuilder scene(BaseScene scene) {
        this.scene = scene;
        return this;
    }

    public LabelBuilder parent(Group parent) {
        this.parent = parent;
        return this;
    }

    public LabelBuilder bounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public LabelBuilder align(int align) {
        this.align = align;
        return this;
    }

    public LabelBuilder color(Color color) {
        this.color = color;
        return this;
    }

    /** Multiplies the scale that the text size gives. */
    public LabelBuilder fontScale(float fontScale) {
        this.fontScale = fontScale;
        return this;
    }

    public Label build(String text, int size) {
        // The factory has already set a scale from size, and the next line multiplies it rather
        // than replacing it.
        Label label = new LabelFactory(scene.assets).create(text, size);
        // For example, if size gives a scale of 0.5, a fontScale of 1.5 yields 0.75.
        label.setFontScale(label.getFontScaleX() * fontScale);
        label.setBounds(x, y, width, height);
        label.setAlignment(align);
        // Tints the label on top of the factory's white style colour.
        label.setColor(color);
        // Without a parent, the label is returned unattached for the caller to add.
        if (parent != null) parent.addActor(label);
        return label;
    }
}
