package com.pelnetec.support.gdx.builder;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pelnetec.support.gdx.module.AssetModule;

/**
 * Makes white labels in the default font, scaled to a text size. A label only shows text: taps
 * pass through it to the buttons it overlaps.
 */
public final class LabelFactory {

    private final AssetModule assets;

    public LabelFactory(AssetModule assets) {
        this.assets = assets;
    }

    public Label create(String text, int size) {
        Label label = new Label(text, new Label.LabelStyle(assets.getFont(), Color.WHITE));
        label.setFontScale(size / (float) AssetModule.FONT_SIZE);
        label.setTouchable(Touchable.disabled);
        return label;
    }
}
