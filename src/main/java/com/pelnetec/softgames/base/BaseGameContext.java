package com.pelnetec.softgames.base;

import com.pelnetec.softgames.game.SoundPlayer;
import com.pelnetec.softgames.game.UserDataStore;
import com.pelnetec.support.gdx.base.BaseScene;

/**
 * A scene of this game, with the game and its store and sound player at hand.
 */
public class BaseGameContext extends BaseScene {

    public BaseGame game;
    public UserDataStore store;
    public SoundPlayer sound;

    public BaseGameContext(BaseGame game) {
        super(game);
        this.game = game;
        store = game.store;
        sound = game.sound;
    }
}
