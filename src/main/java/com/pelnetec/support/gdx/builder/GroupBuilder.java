package com.pelnetec.support.gdx.builder;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

/**
 * Builds a plain group, added to the parent group if one is given. Only its children take
 * touches unless enableTouch() is called.
 */
public final class GroupBuilder {

    private final Group group = new Group();
    private Group parent;

    public GroupBuilder() {
        group.setTouchable(Touchable.childrenOnly);
    }

    public GroupBuilder parent(Group parent) {
        this.parent = parent;
        return this;
    }

    public GroupBuilder bounds(float x, float y, float width, float height) {
        group.setBounds(x, y, width, height);
        return this;
    }

    /** Scales and rotates around the centre; call after bounds(). */
    public GroupBuilder originCenter() {
        group.setOrigin(Align.center);
        return this;
    }

    public GroupBuilder enableTouch() {
        group.setTouchable(Touchable.enabled);
        return this;
    }

    public Group build() {
        if (parent != null) {
            parent.addActor(group);
        }
        return group;
    }
}
