package com.pelnetec.support.gdx.widget;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelnetec.support.gdx.base.BaseScene;

import java.util.List;

/**
 * A 470x208 list that scrolls a row of items, with optional arrows at both ends that scroll by
 * one item.
 */
public final class ScrollList extends Group {

    private static final float WIDTH = 470, HEIGHT = 208, SPACING = 10;
    private static final float ARROW_WIDTH = 26, ARROW_HEIGHT = 56;

    private final HorizontalGroup row = new HorizontalGroup();
    private final ScrollPane pane = new ScrollPane(row);
    /** Scroll distance of one item: its width plus the spacing. */
    private float step;

    private ScrollList() {
        setSize(WIDTH, HEIGHT);
        row.space(SPACING);
        pane.setFlickScroll(false);
        pane.setBounds(0, 0, WIDTH, HEIGHT);
        addActor(pane);
    }

    /** Replaces the items; the arrows then scroll by the width of the first one. */
    public void setItems(List<Actor> items) {
        row.clearChildren();
        for (Actor item : items) {
            row.addActor(item);
        }
        step = items.isEmpty() ? 0 : items.get(0).getWidth() + SPACING;
    }

    private void addArrow(Image arrow, float x, int direction) {
        arrow.setBounds(x, (HEIGHT - ARROW_HEIGHT) / 2, ARROW_WIDTH, ARROW_HEIGHT);
        arrow.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                pane.setScrollX(pane.getScrollX() + direction * step);
            }
        });
        addActor(arrow);
    }

    /**
     * Builds the list and adds it to the parent group, if there is one.
     */
    public static final class Builder {

        private final ScrollList list = new ScrollList();
        private Group parent;
        private Texture leftArrow;
        private TextureRegion rightArrow;

        /** Taken for the callers' chains: the parent alone says where the actor goes. */
        public Builder scene(BaseScene scene) {
            return this;
        }

        public Builder parent(Group parent) {
            this.parent = parent;
            return this;
        }

        /** Scrolls sideways only. */
        public Builder horizontal() {
            list.pane.setScrollingDisabled(false, true);
            return this;
        }

        public Builder position(float x, float y) {
            list.setPosition(x, y);
            return this;
        }

        public Builder leftArrow(Texture texture) {
            leftArrow = texture;
            return this;
        }

        public Builder rightArrow(TextureRegion region) {
            rightArrow = region;
            return this;
        }

        /** Puts the arrows at both ends, the items between them; call after the arrow images. */
        public Builder showArrows() {
            list.addArrow(new Image(leftArrow), 0, -1);
            list.addArrow(new Image(rightArrow), WIDTH - ARROW_WIDTH, 1);
            list.pane.setBounds(ARROW_WIDTH, 0, WIDTH - 2 * ARROW_WIDTH, HEIGHT);
            return this;
        }

        /** Centres the row of items in the list. */
        public Builder centerItems() {
            list.row.center();
            return this;
        }

        /** Lets a drag or fling scroll the items. */
        public Builder enableFling() {
            list.pane.setFlickScroll(true);
            return this;
        }

        /** Skips drawing what lies outside the list. */
        public Builder clip() {
            list.setCullingArea(new Rectangle(0, 0, WIDTH, HEIGHT));
            return this;
        }

        public ScrollList build() {
            if (parent != null) parent.addActor(list);
            return list;
        }
    }
}
