/*
 * Maps each game event to a sound asset name and plays it through the shared asset manager. The
 * player's sound flag is read on every call, so turning sound off or on takes effect at once.
 */
package com.pelnetec.softgames.game;

import com.badlogic.gdx.audio.Sound;
import com.pelnetec.support.gdx.module.AssetModule;

/**
 * Plays the game's loaded sounds while the player has sound on.
 */
public class SoundPlayer {

    private final AssetModule assets;
    private final UserDataStore store;

    public SoundPlayer(AssetModule assets, UserDataStore store) {
        this.assets = assets;
        this.store = store;
    }

    public void playClick() {
        play("click.mp3");
    }

    public void playCoins() {
        play("gold.mp3");
    }

    public void playSlide() {
        play("button.mp3");
    }

    /**
     * The named sound must already be loaded in the manager, or get throws.
     */
    private void play(String name) {
        if (store.player.soundOn) {
            assets.manager.get(name, Sound.class).play();
        }
    }
}
