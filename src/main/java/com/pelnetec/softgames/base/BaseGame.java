package com.pelnetec.softgames.base;

import com.pelnetec.softgames.game.SoundPlayer;
import com.pelnetec.softgames.game.UserDataStore;
import com.pelnetec.softgames.scene.splash.SplashScene;
import com.pelnetec.support.gdx.base.GameApp;

/**
 * The game application: owns the saved user data and the sound player, and starts on the splash scene.
 */
public class BaseGame extends GameApp {

    public UserDataStore store;
    public SoundPlayer sound;

    @Override
    public void create() {
        super.create();
        store = new UserDataStore();
        sound = new SoundPlayer(assets, store);
        setScene(new SplashScene(this));
    }

    @Override
    public void pause() {
        super.pause();
        store.save();
    }

    @Override
    public void dispose() {
        store.save();
        super.dispose();
    }
}
