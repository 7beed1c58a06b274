/*
 * Base for actor groups: at construction it copies the scene's config, assets and services, takes
 * the viewport from config, builds a label factory over the assets, and records the world size.
 * dispose detaches the group from its parent, removes its children and nulls the modules, so the
 * group should not be used afterwards.
 */
package com.pelnetec.support.gdx.base;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.pelnetec.support.gdx.builder.LabelFactory;
import com.pelnetec.support.gdx.module.AssetModule;
import com.pelnetec.support.gdx.module.ConfigModule;
import com.pelnetec.support.gdx.module.ServiceModule;

/**
 *  Base class for building actor groups
 */
public class BaseGroup extends Group implements Disposable {

    public String name;

    public ConfigModule config;
    public AssetModule assets;
    public ServiceModule services;
    public Viewport viewport;
    public LabelFactory labelFactory;

    /**
     * The world size is read once here, so later viewport changes are not reflected.
     */
    public final float worldWidth;
    public final float worldHeight;

    public BaseGroup(BaseScene s) {

        name = getClass().getSimpleName();

        config = s.config;
        assets = s.assets;
        services = s.services;
        viewport = config.viewport;
        labelFactory = new LabelFactory(assets);

        worldWidth = viewport.getWorldWidth();
        worldHeight = viewport.getWorldHeight();

        // With transform off, the group's rotation and scale are not applied when its children are
        // drawn.
        setTransform(false);
    }

    public final void setAlpha(float alpha) {
        // Only alpha changes and the current RGB is kept, for example 0.9 makes the group slightly
        // see-through.
        setColor(getColor().r, getColor().g, getColor().b, alpha);
    }

    @Override
    public void dispose() {

        // Remove from parent
        Group g = getParent();
        if (g != null) {
            // Detaching comes before clearing so the parent no longer holds a group that is being
            // emptied.
            g.removeActor(this);
        }

        // Sever connections
        clear();

        // Dereference
        config = null;
        assets = null;
        services = null;
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }
}
