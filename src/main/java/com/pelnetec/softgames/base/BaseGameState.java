package com.pelnetec.softgames.base;

import com.pelnetec.softgames.game.SoundPlayer;
import com.pelnetec.softgames.game.UserDataStore;
import com.pelnetec.support.gdx.base.BaseGroup;

/**
 * An actor group of a game scene, with the scene's store and sound player at hand.
 */
public class BaseGameState extends BaseGroup {

    public BaseGameContext scene;
    public UserDataStore store;
    public SoundPlayer sound;

    public BaseGameState(BaseGameContext scene) {
        super(scene);
        this.scene = scene;
        store = scene.store;
        sound = scene.sound;
    }
}
