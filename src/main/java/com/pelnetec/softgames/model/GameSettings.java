package com.pelnetec.softgames.model;

/**
 * Settings of a game.
 */
public class GameSettings {

    public int gameLevel;
}
