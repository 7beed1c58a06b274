/*
 * Collects a text field's text, name, bounds and style through chained setters; build() makes the
 * field from them, sets its bounds and listener, and adds it to the parent when one was set. The
 * font, colour and drawables go into one style object that the builder owns, and the size stays
 * 0x0 unless useDefaultSize() is called.
 */
package com.pelnetec.support.gdx.builder;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelnetec.support.gdx.base.BaseScene;

/**
 * Builds a text field and adds it to the parent group, if there is one.
 */
public final class TextFieldBuilder {

    /**
     * Filled by the background, selection, cursor, font and colour setters; any part that is not
     * set stays null.
     */
    private final TextField.TextFieldStyle style = new TextField.TextFieldStyle();
    private Group parent;
    private String name;
    /**
     * A field built without setText() starts empty.
     */
    private String text = "";
    /**
     * All zero until set, so without useDefaultSize() the field is built 0 wide and 0 high.
     */
    private float x, y, width, height;

    /** Taken for the callers' chains: the parent alone says where the actor goes. */
    public TextFieldBuilder setScene(BaseScene scene) {
        return this;
    }

    public TextFieldBuilder setParent(Group parent) {
        this.parent = parent;
        return this;
    }

    public TextFieldBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public TextFieldBuilder setText(String text) {
        this.text = text;
        return this;
    }

    /** 130x30. */
    public TextFieldBuilder useDefaultSize() {
        width = 130;
        height = 30;
        return this;
    }

    public TextFieldBuilder setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public TextFieldBuilder setBackground(TextureRegion region) {
        // Each call wraps the region in a new drawable and replaces any earlier background.
        style.background = new TextureRegionDrawable(region);
        return this;
    }

    public TextFieldBuilder setSelection(TextureRegion region) {
        style.selection = new TextureRegionDrawable(region);
        return this;
    }

    public TextFieldBuilder setCursor(TextureRegion region) {
        style.cursor = new TextureRegionDrawable(region);
        return this;
    }

    public TextFieldBuilder setFont(BitmapFont font) {
        style.font = font;
        return this;
    }

    public TextFieldBuilder setFontColor(Color color) {
        style.fontColor = color;
        return this;
    }

    public TextField build(TextField.TextFieldListener listener) {
        TextField field = new TextField(text, style);
        field.setName(name);
        // Position comes from setPosition() and size from useDefaultSize(), each 0 where not set.
        field.setBounds(x, y, width, height);
        field.setTextFieldListener(listener);
        // Without a parent, the caller must add the returned field to a stage or group itself.
        if (parent != null) parent.addActor(field);
        return field;
    }
}
