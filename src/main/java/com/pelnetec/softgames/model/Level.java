package com.pelnetec.softgames.model;

/**
 * A table the player can sit at: its bet range, the chosen bet and game type, and whether it is unlocked.
 */
public class Level {

    /**
     * The game variants of gin rummy.
     */
    public enum Type { GIN, STRAIGHT, OKLAHOMA, HOLLYWOOD }

    public int number;
    public int tableType;
    public long minBet;
    public long maxBet;
    public long step;
    public long bet;
    public Type type;
    public boolean unlocked;
}
