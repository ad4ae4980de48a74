package com.miteria.soulbinding.logic;

/**
 * Staggers the sweep across players by player id: with no offset, a full server of players
 * would run a sweep on the same tick.
 */
public final class SweepSchedule {

    private SweepSchedule() {}

    public static boolean isDue(long worldTime, int playerId, int interval) {
        // Example with interval 20 and id 7: the sweep is due at times 13, 33 and 53. An interval
        // of zero throws.
        return Math.floorMod(worldTime + playerId, interval) == 0;
    }
}
