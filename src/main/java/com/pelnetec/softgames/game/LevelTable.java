package com.pelnetec.softgames.game;

import com.pelnetec.softgames.model.Level;

import java.util.ArrayList;
import java.util.List;

/**
 * The fixed list of tables and the experience each player level needs.
 */
public final class LevelTable {

    /** number, table type, min bet, max bet, step, player level that unlocks it */
    private static final long[][] ROWS = {
        {1, 1, 100, 1000, 100, 1},
        {2, 1, 500, 5000, 500, 1},
        {3, 2, 1000, 10000, 1000, 3},
        {4, 2, 5000, 50000, 5000, 5},
        {5, 3, 10000, 100000, 10000, 8},
        {6, 3, 50000, 500000, 50000, 10},
    };

    public static List<Level> buildLevelList(int playerLevel) {
        List<Level> levels = new ArrayList<>();
        for (long[] row : ROWS) {
            Level level = new Level();
            level.number = (int) row[0];
            level.tableType = (int) row[1];
            level.minBet = row[2];
            level.maxBet = row[3];
            level.step = row[4];
            level.bet = level.minBet;
            level.unlocked = playerLevel >= row[5];
            levels.add(level);
        }
        return levels;
    }

    public static int calculateXp(int level) {
        return 100 * level;
    }
}
