package com.pelnetec.support.gdx.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelnetec.support.gdx.base.BaseScene;

/**
 * An image on a background, with an optional arrow at the right. Each tap shows the next image
 * the listener gives, starting again at index 0 when the listener has none.
 */
public final class AvatarPicker extends Group {

    private static final float INSET = 5, ARROW_WIDTH = 18, ARROW_HEIGHT = 40;

    private final Image background = new Image();
    private final Image image = new Image();
    private final Image arrow = new Image();
    private Listener listener;
    private int index;

    private AvatarPicker() {
        // Taps are taken only after enableTouch().
        setTouchable(Touchable.disabled);
        arrow.setVisible(false);
        addActor(background);
        addActor(image);
        addActor(arrow);
    }

    private void pick() {
        TextureRegion region = listener.getAvatarRegion(getName(), index);
        if (region == null) {
            index = 0;
            region = listener.getAvatarRegion(getName(), 0);
        }
        image.setDrawable(new TextureRegionDrawable(region));
        index++;
        listener.onPicked();
    }

    /** Lays the children out in the picker's size: a square image centred, the arrow at the right. */
    private void layoutChildren() {
        float w = getWidth(), h = getHeight(), side = h - 2 * INSET;
        background.setBounds(0, 0, w, h);
        image.setBounds((w - side) / 2, INSET, side, side);
        arrow.setBounds(w - ARROW_WIDTH - INSET, (h - ARROW_HEIGHT) / 2, ARROW_WIDTH, ARROW_HEIGHT);
    }

    public interface Listener {
        /** The image for the index, or null when there is none. */
        TextureRegion getAvatarRegion(String id, int index);

        void onPicked();
    }

    /**
     * Builds the picker and adds it to the parent group, if there is one.
     */
    public static final class Builder {

        private final AvatarPicker picker = new AvatarPicker();
        private Group parent;

        /** Taken for the callers' chains: the parent alone says where the actor goes. */
        public Builder setScene(BaseScene scene) {
            return this;
        }

        public Builder setParent(Group parent) {
            this.parent = parent;
            return this;
        }

        public Builder setName(String name) {
            picker.setName(name);
            return this;
        }

        /** 130x70. */
        public Builder useDefaultSize() {
            picker.setSize(130, 70);
            return this;
        }

        /** The index the first tap asks the listener for. */
        public Builder setIndex(int index) {
            picker.index = index;
            return this;
        }

        public Builder setPosition(float x, float y) {
            picker.setPosition(x, y);
            return this;
        }

        public Builder setBackground(TextureRegion region) {
            picker.background.setDrawable(new TextureRegionDrawable(region));
            return this;
        }

        public Builder setImage(TextureRegion region) {
            picker.image.setDrawable(new TextureRegionDrawable(region));
            return this;
        }

        public Builder setArrow(TextureRegion region) {
            picker.arrow.setDrawable(new TextureRegionDrawable(region));
            return this;
        }

        public Builder showArrow() {
            picker.arrow.setVisible(true);
            return this;
        }

        public Builder enableTouch() {
            picker.setTouchable(Touchable.enabled);
            return this;
        }

        public AvatarPicker build(Listener listener) {
            picker.listener = listener;
            picker.layoutChildren();
            picker.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    picker.pick();
                }
            });
            if (parent != null) parent.addActor(picker);
            return picker;
        }
    }
}
