/*
 * A scene that owns a Stage and references to the app's config, assets and services. GameApp
 * drives it in this order: create builds the stage, show routes input to it, update acts and draws
 * each frame, hide removes input, and dispose frees the stage and drops the modules. The back and
 * escape keys reach onBack through a stage listener.
 */
package com.pelnetec.support.gdx.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.pelnetec.support.gdx.module.AssetModule;
import com.pelnetec.support.gdx.module.ConfigModule;
import com.pelnetec.support.gdx.module.ServiceModule;

/**
 * Base scene owning a stage and the shared modules
 */
public class BaseScene {

    public final String tag;

    Stage stage;

    public ConfigModule config;
    public AssetModule assets;
    public ServiceModule services;
    public Viewport viewport;

    /**
     * GameApp sets this after create so that applyScene does not create the scene a second time.
     */
    private boolean initialized;

    private boolean disposed;

    Image background;

    public final float worldWidth;
    public final float worldHeight;

    GameApp app;

    public BaseScene(GameApp app) {

        tag = getClass().getSimpleName();

        this.app = app;
        this.config = app.config;
        this.assets = app.assets;
        this.services = app.services;
        this.viewport = config.viewport;

        worldWidth = viewport.getWorldWidth();
        worldHeight = viewport.getWorldHeight();
    }

    /**
     * Create scene
     * Called on first instance create
     */
    public void create() {
        // Initialize the scene:
        Gdx.app.debug("Scene", tag + " create");
        // The stage is null until create runs, so update and addBackground require create first,
        // and addToStage silently skips until then.
        stage = new Stage(viewport);
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {

                if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
                    onBack();
                }
                // Returning false leaves the key event unhandled, so other listeners still receive
                // it.
                return false;
            }
        });
        stage.getRoot().setTransform(false);

        // Input stays off after create until show hands it to the stage.
        Gdx.input.setInputProcessor(null);
    }

    /**
     * Called on back key
     */
    public void onBack() {

    }

    public void dispose() {

        Gdx.app.debug("Scene", tag + " dispose");
        disposed = true;
        // The null check covers a scene disposed without ever being created.
        if (stage != null) stage.dispose();

        config = null;
        assets = null;
        services = null;
    }

    public void hide() {

        Gdx.app.debug("Scene", tag + " hide");
        Gdx.input.setInputProcessor(null);
    }

    public void show() {

        Gdx.app.debug("Scene", tag + " show");

        Gdx.input.setInputProcessor(stage);
    }

    /**
     * Update scene once
     */
    public void update(float dt) {

        // Acting before drawing makes the drawn frame include this frame's action updates.
        stage.act(dt);
        stage.draw();
    }

    public final Stage getStage() {
        return stage;
    }

    public final void addToStage(Actor a) {
        if (this.stage != null) {
          this.stage.addActor(a);
        }
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public final void setInitialized() {
        initialized = true;
    }

    public final void addBackground(Texture t) {

        background = new Image(t);
        // The 480×360 image is centered vertically, for example a world height of 480 gives y =
        // (480 − 360) × 0.5 = 60.
        background.setBounds(0f, ((viewport.getWorldHeight() - 360f) * 0.5f), 480f, 360f);
        background.setScaling(Scaling.fill);
        stage.addActor(background);
    }
}
