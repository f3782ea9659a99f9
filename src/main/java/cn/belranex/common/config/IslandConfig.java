package cn.belranex.common.config;

public class IslandConfig {
    /** How many island levels a player can unlock, before player level limits it. */
    public static int islandCapLevel = 3;
}
