// Stand-in for the game: see README.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

public class World {
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w = new WorldProvider();
    public final Random field_73012_v = new Random();
    public final List field_73010_i = new ArrayList();
    public final List<Entity> loadedEntityList = new ArrayList<Entity>();
    public final Map<String, TileEntity> loadedTileEntities = new LinkedHashMap<String, TileEntity>();
    private final Map<String, Block> blocks = new LinkedHashMap<String, Block>();
    private final Map<String, Integer> metadata = new HashMap<String, Integer>();

    public World(boolean remote, int dimension) {
        field_72995_K = remote;
        field_73011_w.field_76574_g = dimension;
    }

    private static String key(int x, int y, int z) {
        return x + "," + y + "," + z;
    }

    public Block getBlock(int x, int y, int z) {
        // An empty position gives null here; the game returns the air block.
        return blocks.get(key(x, y, z));
    }

    public int getBlockMetadata(int x, int y, int z) {
        Integer meta = metadata.get(key(x, y, z));
        return meta == null ? 0 : meta;
    }

    // The old block's breakBlock, the new one's tile entity, and the change copied to the client
    public void setBlock(int x, int y, int z, Block block, int meta) {
        Block old = getBlock(x, y, z);
        if (old != null) {
            old.func_149749_a(this, x, y, z, old, getBlockMetadata(x, y, z));
        }
        if (block == null) {
            blocks.remove(key(x, y, z));
        } else {
            blocks.put(key(x, y, z), block);
        }
        metadata.put(key(x, y, z), meta);
        if (block instanceof BlockContainer) {
            setTileEntity(x, y, z, ((BlockContainer) block).func_149915_a(this, meta));
        }
        World client = client();
        if (client != null) {
            client.setBlock(x, y, z, block, meta);
        }
    }

    public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
        // This is always stored and sent to the client, whatever the flags. The game sends it to
        // the client only when flag 2 is set, and returns false when the metadata is unchanged.
        metadata.put(key(x, y, z), meta);
        World client = client();
        if (client != null) {
            client.func_72921_c(x, y, z, meta, flags);
        }
        return true;
    }

    public TileEntity func_147438_o(int x, int y, int z) {
        return loadedTileEntities.get(key(x, y, z));
    }

    public void setTileEntity(int x, int y, int z, TileEntity tile) {
        // A null tile throws here; the game's setTileEntity does nothing for null.
        tile.field_145850_b = this;
        tile.field_145851_c = x;
        tile.field_145848_d = y;
        tile.field_145849_e = z;
        loadedTileEntities.put(key(x, y, z), tile);
    }

    public void removeTileEntity(int x, int y, int z) {
        loadedTileEntities.remove(key(x, y, z));
    }

    // Tells the neighbours of a change: no block of the stand-in reacts to one
    public void func_147459_d(int x, int y, int z, Block block) {
    }

    // Sends the tile entity's description packet to its copy in the client's world
    public void func_147471_g(int x, int y, int z) {
        TileEntity tile = func_147438_o(x, y, z);
        World client = client();
        if (tile == null || client == null) {
            return;
        }
        Packet packet = tile.func_145844_m();
        TileEntity clientTile = client.func_147438_o(x, y, z);
        if (packet instanceof S35PacketUpdateTileEntity && clientTile != null) {
            clientTile.onDataPacket(null, (S35PacketUpdateTileEntity) packet);
        }
    }

    public boolean func_72838_d(Entity entity) {
        // Players are not added to field_73010_i here, unlike in the game.
        loadedEntityList.add(entity);
        return true;
    }

    // What a client joining this world receives: its blocks, then its tile entities' description packets
    public void sendToClient() {
        for (Map.Entry<String, Block> block : blocks.entrySet()) {
            String[] position = block.getKey().split(",");
            int x = Integer.parseInt(position[0]);
            int y = Integer.parseInt(position[1]);
            int z = Integer.parseInt(position[2]);
            client().setBlock(x, y, z, block.getValue(), getBlockMetadata(x, y, z));
        }
        for (TileEntity tile : loadedTileEntities.values()) {
            func_147471_g(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e);
        }
    }

    private World client() {
        WorldClient world = Minecraft.func_71410_x().field_71441_e;
        return !field_72995_K && world != null && world.field_73011_w.field_76574_g == field_73011_w.field_76574_g ? world : null;
    }
}
