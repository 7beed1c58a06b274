package com.pelnetec.support.gdx.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.pelnetec.support.gdx.base.BaseScene;
import com.pelnetec.support.gdx.builder.LabelFactory;
import com.pelnetec.support.gdx.module.AssetModule;
import com.pelnetec.support.gdx.util.ButtonListener;

/**
 * A large 140x100 button: a background, a caption at the bottom and an optional icon above it.
 * A click anywhere on it calls the listener with its name.
 */
public final class MenuButton extends Group {

    private static final float WIDTH = 140, HEIGHT = 100, CAPTION_HEIGHT = 30;

    private final Label caption;
    private final Image icon = new Image();

    private MenuButton(AssetModule assets) {
        setSize(WIDTH, HEIGHT);
        Image background = new Image(assets.getAtlas("scense.atlas").findRegion("button_bg"));
        background.setSize(WIDTH, HEIGHT);
        addActor(background);
        caption = new LabelFactory(assets).create("", 16);
        caption.setBounds(0, 4, WIDTH, CAPTION_HEIGHT);
        caption.setAlignment(Align.center);
        addActor(caption);
        icon.setVisible(false);
        addActor(icon);
    }

    /**
     * Builds the button and adds it to the parent group, if there is one. scene() must
     * come first: the button is made from the scene's assets.
     */
    public static final class Builder {

        private MenuButton button;
        private Group parent;

        public Builder scene(BaseScene scene) {
            button = new MenuButton(scene.assets);
            return this;
        }

        public Builder parent(Group parent) {
            this.parent = parent;
            return this;
        }

        public Builder name(String name) {
            button.setName(name);
            return this;
        }

        public Builder position(float x, float y) {
            button.setPosition(x, y);
            return this;
        }

        public Builder text(String text) {
            button.caption.setText(text);
            return this;
        }

        public Builder showIcon() {
            button.icon.setVisible(true);
            return this;
        }

        /** Sizes the icon to its region, centred vertically above the caption. */
        public Builder icon(TextureRegion region) {
            Image icon = button.icon;
            icon.setDrawable(new TextureRegionDrawable(region));
            icon.setSize(icon.getPrefWidth(), icon.getPrefHeight());
            icon.setY(CAPTION_HEIGHT + (HEIGHT - CAPTION_HEIGHT - icon.getHeight()) / 2);
            return this;
        }

        public Builder centerIcon() {
            button.icon.setX((WIDTH - button.icon.getWidth()) / 2);
            return this;
        }

        /** Moves the icon up (or down when negative). */
        public Builder offsetY(float offset) {
            button.icon.moveBy(0, offset);
            return this;
        }

        public MenuButton build(ButtonListener listener) {
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    listener.onAction(button.getName());
                }
            });
            if (parent != null) parent.addActor(button);
            return button;
        }
    }
}
