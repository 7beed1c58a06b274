package com.pelnetec.support.gdx.builder;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelnetec.support.gdx.base.BaseScene;

/**
 * Builds an image with the given bounds and adds it to the parent group, if there is one: a group,
 * or a scene's stage.
 */
public final class ActorBuilder {

    private Group parent;
    private float x, y, width, height;

    /** Taken for the callers' chains: the parent alone says where the actor goes. */
    public ActorBuilder scene(BaseScene scene) {
        return this;
    }

    public ActorBuilder parent(Group parent) {
        this.parent = parent;
        return this;
    }

    /** The scene's stage is the parent. */
    public ActorBuilder parent(BaseScene scene) {
        return parent(scene.getStage().getRoot());
    }

    public ActorBuilder bounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public Image build(Drawable drawable) {
        Image image = new Image(drawable);
        image.setBounds(x, y, width, height);
        if (parent != null) parent.addActor(image);
        return image;
    }

    public Image build(Texture texture) {
        return build(new TextureRegion(texture));
    }

    public Image build(TextureRegion region) {
        return build(new TextureRegionDrawable(region));
    }
}
