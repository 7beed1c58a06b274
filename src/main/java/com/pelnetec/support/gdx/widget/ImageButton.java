package com.pelnetec.support.gdx.widget;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.pelnetec.support.gdx.base.BaseScene;
import com.pelnetec.support.gdx.util.ButtonListener;

/**
 * An image that calls its listener with its name when clicked. It grows while pressed unless
 * built with noEffect(); a toggle button flips its selected state on each click and shows its
 * selected image while selected.
 */
public final class ImageButton extends Image {

    private static final float PRESSED_SCALE = 1.1f;

    private Drawable image, selectedImage;
    private boolean toggle, selected;
    private boolean effect = true;

    private ImageButton() {
    }

    public boolean isSelected() {
        return selected;
    }

    private void select(boolean selected) {
        this.selected = selected;
        if (toggle) {
            setDrawable(selected ? selectedImage : image);
        }
    }

    private void setImage(Drawable drawable) {
        image = drawable;
        setDrawable(drawable);
    }

    /**
     * Builds the button and adds it to the parent group, if there is one: a group, or a scene's
     * stage.
     */
    public static final class Builder {

        private final ImageButton button = new ImageButton();
        private Group parent;

        /** Taken for the callers' chains: the parent alone says where the actor goes. */
        public Builder scene(BaseScene scene) {
            return this;
        }

        public Builder parent(Group parent) {
            this.parent = parent;
            return this;
        }

        /** The scene's stage is the parent. */
        public Builder parent(BaseScene scene) {
            return parent(scene.getStage().getRoot());
        }

        public Builder name(String name) {
            button.setName(name);
            return this;
        }

        public Builder bounds(float x, float y, float width, float height) {
            button.setBounds(x, y, width, height);
            return this;
        }

        public Builder image(TextureRegion region) {
            button.setImage(new TextureRegionDrawable(region));
            return this;
        }

        public Builder texture(Texture texture) {
            button.setImage(new TextureRegionDrawable(new TextureRegion(texture)));
            return this;
        }

        public Builder selectedImage(TextureRegion region) {
            button.selectedImage = new TextureRegionDrawable(region);
            return this;
        }

        public Builder toggle() {
            button.toggle = true;
            return this;
        }

        /** Call after toggle() so that a toggle button shows the matching image. */
        public Builder selected(boolean selected) {
            button.select(selected);
            return this;
        }

        public Builder noEffect() {
            button.effect = false;
            return this;
        }

        /** Sizes the button to its image. */
        public Builder autoSize() {
            button.setSize(button.getPrefWidth(), button.getPrefHeight());
            return this;
        }

        public ImageButton build(ButtonListener listener) {
            button.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int b) {
                    boolean pressed = super.touchDown(event, x, y, pointer, b);
                    if (pressed && button.effect) {
                        button.setOrigin(Align.center);
                        button.setScale(PRESSED_SCALE);
                    }
                    return pressed;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int b) {
                    button.setScale(1f);
                    super.touchUp(event, x, y, pointer, b);
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (button.toggle) {
                        button.select(!button.selected);
                    }
                    listener.onAction(button.getName());
                }
            });
            if (parent != null) parent.addActor(button);
            return button;
        }
    }
}
