// Stand-in for the game: see README.
package net.minecraft.entity;

import net.minecraft.world.World;

public class Entity {
    public World field_70170_p;
    public int field_71093_bK;
    public double posX;
    public double posY;
    public double posZ;
    public float field_70177_z;
    public boolean sneaking;

    public Entity(World world) {
        field_70170_p = world;
        // A null world throws here; the game's Entity skips this step when the world is null.
        field_71093_bK = world.field_73011_w.field_76574_g;
    }

    public void setPositionAndRotation(double x, double y, double z, float yaw) {
        posX = x;
        posY = y;
        posZ = z;
        field_70177_z = yaw;
    }

    public boolean func_70093_af() {
        return sneaking;
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = posX - x;
        double dy = posY - y;
        double dz = posZ - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
