package com.pelnetec.softgames.model;

/**
 * The player's purse and preferences.
 */
public class Player {

    public long gold;
    public int level;
    public boolean soundOn;
    public int avatarId;
}
