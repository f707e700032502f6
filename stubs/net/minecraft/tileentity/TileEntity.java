// Stand-in for the game: see README.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.world.World;

public class TileEntity {
    private static final Map<String, Class<?>> NAME_TO_CLASS = new HashMap<String, Class<?>>();
    private static final Map<Class<?>, String> CLASS_TO_NAME = new HashMap<Class<?>, String>();
    public World field_145850_b;
    public int field_145851_c;
    public int field_145848_d;
    public int field_145849_e;

    public static void addMapping(Class<?> type, String id) {
        NAME_TO_CLASS.put(id, type);
        CLASS_TO_NAME.put(type, id);
    }

    public static TileEntity createAndLoadEntity(NBTTagCompound tag) {
        try {
            // An unknown id or a failed construction throws here; the game logs a warning and
            // returns null instead.
            TileEntity tile = (TileEntity) NAME_TO_CLASS.get(tag.getString("id")).newInstance();
            tile.func_145839_a(tag);
            return tile;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public World func_145831_w() {
        return field_145850_b;
    }

    public void func_145845_h() {
    }

    // Marks the chunk as changed: the stand-in saves every tile entity anyway
    public void func_70296_d() {
    }

    public void func_145839_a(NBTTagCompound tag) {
        field_145851_c = tag.func_74762_e("x");
        field_145848_d = tag.func_74762_e("y");
        field_145849_e = tag.func_74762_e("z");
    }

    public void func_145841_b(NBTTagCompound tag) {
        tag.setString("id", CLASS_TO_NAME.get(getClass()));
        tag.func_74768_a("x", field_145851_c);
        tag.func_74768_a("y", field_145848_d);
        tag.func_74768_a("z", field_145849_e);
    }

    public Packet func_145844_m() {
        return null;
    }

    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
    }
}
