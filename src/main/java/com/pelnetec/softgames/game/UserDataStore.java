/*
 * Keeps the player, profile and settings objects that the rest of the game reads and changes
 * directly. The constructor fills them from one libGDX Preferences file, and save() writes each
 * field back under its own dotted key. When a key is absent the constructor uses a default, so a
 * first run starts with 5000 gold, level 1, sound on and avatar 1. Changes stay in memory until
 * save() runs.
 */
package com.pelnetec.softgames.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.pelnetec.softgames.model.GameSettings;
import com.pelnetec.softgames.model.Player;
import com.pelnetec.softgames.model.UserProfile;

/**
 * The user's data, loaded from and saved to libGDX preferences.
 */
public class UserDataStore {

    public Player player = new Player();
    public UserProfile profile = new UserProfile();
    public GameSettings settings = new GameSettings();

    /**
     * Built in a field initializer, so a store can only be created once the libGDX application
     * exists and Gdx.app is set, as in BaseGame.create.
     */
    private final Preferences prefs = Gdx.app.getPreferences("softgames.gin");

    public UserDataStore() {
        player.gold = prefs.getLong("player.gold", 5000);
        player.level = prefs.getInteger("player.level", 1);
        player.soundOn = prefs.getBoolean("player.soundOn", true);
        player.avatarId = prefs.getInteger("player.avatarId", 1);

        profile.userName = prefs.getString("profile.userName", "Player");
        profile.avatarId = prefs.getInteger("profile.avatarId", 1);
        profile.level = prefs.getInteger("profile.level", 1);
        profile.exp = prefs.getInteger("profile.exp", 0);
        profile.gamesPlayed = prefs.getInteger("profile.gamesPlayed", 0);
        profile.gamesWon = prefs.getInteger("profile.gamesWon", 0);
        profile.maxScore = prefs.getInteger("profile.maxScore", 0);
        profile.maxGolds = prefs.getLong("profile.maxGolds", 0);
        profile.levelIndex = prefs.getInteger("profile.levelIndex", 0);

        settings.gameLevel = prefs.getInteger("settings.gameLevel", 1);
    }

    /**
     * Every key here must match the one read in the constructor. A field that is written but never
     * read back would be lost on the next launch.
     */
    public void save() {
        prefs.putLong("player.gold", player.gold);
        prefs.putInteger("player.level", player.level);
        prefs.putBoolean("player.soundOn", player.soundOn);
        prefs.putInteger("player.avatarId", player.avatarId);

        prefs.putString("profile.userName", profile.userName);
        prefs.putInteger("profile.avatarId", profile.avatarId);
        prefs.putInteger("profile.level", profile.level);
        prefs.putInteger("profile.exp", profile.exp);
        prefs.putInteger("profile.gamesPlayed", profile.gamesPlayed);
        prefs.putInteger("profile.gamesWon", profile.gamesWon);
        prefs.putInteger("profile.maxScore", profile.maxScore);
        prefs.putLong("profile.maxGolds", profile.maxGolds);
        prefs.putInteger("profile.levelIndex", profile.levelIndex);

        prefs.putInteger("settings.gameLevel", settings.gameLevel);
        // flush writes the batch to storage; without it the puts stay in memory only.
        prefs.flush();
    }
}
