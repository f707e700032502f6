// Stand-in for the game: see README.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.WorldServer;

public class MinecraftServer {
    private static MinecraftServer instance;
    public final Map<Integer, WorldServer> worlds = new LinkedHashMap<Integer, WorldServer>();

    public MinecraftServer(int... dimensions) {
        instance = this;
        for (int dimension : dimensions) {
            worlds.put(dimension, new WorldServer(dimension));
        }
    }

    public static MinecraftServer func_71276_C() {
        return instance;
    }

    /**
     * An unloaded dimension gives null here, whereas Forge loads it on demand.
     */
    public WorldServer func_71218_a(int dimension) {
        return worlds.get(dimension);
    }
}
