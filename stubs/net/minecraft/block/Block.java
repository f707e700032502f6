// Stand-in for the game: see README.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class Block {
    public static final SoundType field_149766_f = new SoundType();
    protected IIcon field_149761_L;
    protected final Material material;
    protected float hardness;
    protected float resistance;
    protected SoundType stepSound;
    protected CreativeTabs creativeTab;
    public String unlocalizedName;

    public Block(Material material) {
        this.material = material;
    }

    public Block func_149663_c(String name) {
        unlocalizedName = "tile." + name;
        return this;
    }

    public Block func_149711_c(float hardness) {
        this.hardness = hardness;
        return this;
    }

    public Block func_149752_b(float resistance) {
        this.resistance = resistance * 3.0F;
        return this;
    }

    public Block func_149672_a(SoundType sound) {
        stepSound = sound;
        return this;
    }

    public Block func_149647_a(CreativeTabs tab) {
        creativeTab = tab;
        return this;
    }

    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
    }

    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    public void func_149749_a(World world, int x, int y, int z, Block block, int metadata) {
    }

    public boolean func_149740_M() {
        return false;
    }

    public int func_149736_g(World world, int x, int y, int z, int side) {
        return 0;
    }

    public int func_149745_a(Random random) {
        return 1;
    }

    /**
     * Empty here, so the icon stays null unless a subclass sets it; the game's version registers
     * the block's texture name as its icon.
     */
    public void func_149651_a(IIconRegister register) {
    }

    public IIcon func_149691_a(int side, int metadata) {
        return field_149761_L;
    }

    /**
     * Holds no name, volume or pitch, unlike the game's sound type.
     */
    public static class SoundType {
    }
}
