package com.pelnetec.softgames.model;

/**
 * The player's name, avatar, progress and statistics.
 */
public class UserProfile {

    public String userName;
    public int avatarId;
    public int level;
    public int exp;
    public int gamesPlayed;
    public int gamesWon;
    public int maxScore;
    public long maxGolds;
    public int levelIndex;
}
