/*
 * Defines the speaker block. Placing it stores a horizontal facing in metadata. Right-clicking
 * inserts or ejects a music record in the attached TileEntitySpeaker, and otherwise opens the
 * speaker GUI. Breaking the block drops the held record, and func_149736_g gives a level of 0 to
 * 15 derived from that record. Inventory changes run only when world.field_72995_K is false, while
 * activation returns true on both sides. ejectRecord is public so ContainerSpeaker can reuse it
 * for the GUI's eject action.
 */
package com.talmezo.loopingspeaker;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemRecord;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class BlockSpeaker extends BlockContainer {

    @SideOnly(Side.CLIENT)
    private IIcon frontIcon;
    @SideOnly(Side.CLIENT)
    private IIcon sideIcon;
    @SideOnly(Side.CLIENT)
    private IIcon topIcon;

    public BlockSpeaker() {
        super(Material.field_151575_d);
        this.func_149663_c("speaker");
        this.func_149711_c(2.0F);
        this.func_149752_b(10.0F);
        this.func_149672_a(field_149766_f);
        this.func_149647_a(CreativeTabs.field_78031_c);
    }

    /**
     * Every placed block gets a fresh TileEntitySpeaker, whatever the metadata.
     */
    @Override
    public TileEntity func_149915_a(World world, int metadata) {
        return new TileEntitySpeaker();
    }

    @Override
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
        // Turns the placer's field_70177_z angle into a quarter-turn index 0..3. For example, 90
        // gives floor(1.5)=1, and -90 gives floor(-0.5)=-1, which & 3 maps to 3.
        int direction = MathHelper.func_76128_c(placer.field_70177_z * 4.0F / 360.0F + 0.5D) & 3;
        int facing = 2;

        // Index 0 keeps facing 2, and 1, 2 and 3 map to 5, 3 and 4: the same 2..5 range that
        // func_149691_a accepts as a front side.
        if (direction == 1) {
            facing = 5;
        } else if (direction == 2) {
            facing = 3;
        } else if (direction == 3) {
            facing = 4;
        }

        // The facing is written as the block's metadata with flag 2; func_149691_a reads that
        // range back from its metadata argument.
        world.func_72921_c(x, y, z, facing, 2);
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        TileEntity tile = world.func_147438_o(x, y, z);

        if (!(tile instanceof TileEntitySpeaker)) {
            return false;
        }

        TileEntitySpeaker speaker = (TileEntitySpeaker)tile;

        // Ejecting takes priority over inserting: with a record present and player.func_70093_af()
        // true, the held item is ignored.
        if (speaker.hasRecord() && player.func_70093_af()) {
            if (!world.field_72995_K) {
                this.ejectRecord(world, x, y, z, speaker);
            }

            return true;
        }

        ItemStack held = player.func_71045_bC();

        // Inserting a new record first ejects any current one, so the speaker holds at most one
        // and the old disc is dropped rather than overwritten.
        if (held != null && held.func_77973_b() instanceof ItemRecord) {
            if (!world.field_72995_K) {
                if (speaker.hasRecord()) {
                    this.ejectRecord(world, x, y, z, speaker);
                }

                // Only a one-item copy goes into the speaker; the player's stack is reduced
                // separately below.
                ItemStack recordStack = held.func_77946_l();
                recordStack.field_77994_a = 1;
                speaker.setRecord(recordStack);
                // func_147459_d follows every record change, here and in ejectRecord, because
                // func_149736_g reads the stored record.
                world.func_147459_d(x, y, z, this);

                if (!player.field_71075_bZ.field_75098_d) {
                    held.field_77994_a--;

                    // An emptied stack is cleared from the player's current slot field_70461_c
                    // instead of being left at size zero.
                    if (held.field_77994_a <= 0) {
                        player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
                    }
                }
            }

            return true;
        }

        // With no record in hand and no eject, activation opens the speaker GUI where
        // field_72995_K is false.
        if (!world.field_72995_K) {
            player.openGui(LoopingSpeakerMod.instance, LoopingSpeakerMod.SPEAKER_GUI_ID, world, x, y, z);
        }

        return true;
    }

    /**
     * Removes the record and spawns it as an item entity at the block. If the speaker was empty it
     * returns early, but neighbours are still updated.
     */
    public void ejectRecord(World world, int x, int y, int z, TileEntitySpeaker speaker) {
        ItemStack recordStack = speaker.removeRecord();
        world.func_147459_d(x, y, z, this);

        if (recordStack == null) {
            return;
        }

        // With spread 0.7, the drop lands at x and z offsets of 0.15 to 0.85 and a y offset of
        // 0.66 to 1.36.
        float spread = 0.7F;
        double offsetX = world.field_73012_v.nextFloat() * spread + (1.0F - spread) * 0.5D;
        double offsetY = world.field_73012_v.nextFloat() * spread + (1.0F - spread) * 0.2D + 0.6D;
        double offsetZ = world.field_73012_v.nextFloat() * spread + (1.0F - spread) * 0.5D;
        // The entity receives a copy of the removed stack rather than the stack itself.
        EntityItem entity = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, recordStack.func_77946_l());
        entity.field_145804_b = 10;
        world.func_72838_d(entity);
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block block, int metadata) {
        TileEntity tile = world.func_147438_o(x, y, z);

        // A held record is dropped before the super call, so breaking the block does not remove it
        // with the tile.
        if (!world.field_72995_K && tile instanceof TileEntitySpeaker) {
            TileEntitySpeaker speaker = (TileEntitySpeaker)tile;

            if (speaker.hasRecord()) {
                this.ejectRecord(world, x, y, z, speaker);
            }
        }

        super.func_149749_a(world, x, y, z, block, metadata);
    }

    @Override
    public boolean func_149740_M() {
        return true;
    }

    /**
     * Returns 0 with no speaker tile or no record. Otherwise it counts the record's item id upward
     * from Items.field_151096_cd, starting at 1.
     */
    @Override
    public int func_149736_g(World world, int x, int y, int z, int side) {
        TileEntity tile = world.func_147438_o(x, y, z);

        if (!(tile instanceof TileEntitySpeaker)) {
            return 0;
        }

        ItemStack recordStack = ((TileEntitySpeaker)tile).getRecord();

        if (recordStack == null) {
            return 0;
        }

        int strength = Item.func_150891_b(recordStack.func_77973_b()) + 1 - Item.func_150891_b(Items.field_151096_cd);
        // Results outside 1..15 become 15. The same id as Items.field_151096_cd gives 1, four ids
        // above gives 5, and any id below gives 0 or less and so 15.
        return strength < 1 || strength > 15 ? 15 : strength;
    }

    /**
     * Always 1; rand is not used.
     */
    @Override
    public int func_149745_a(Random rand) {
        return 1;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149651_a(IIconRegister register) {
        this.frontIcon = register.func_94245_a("loopingspeaker:speaker_front");
        this.sideIcon = register.func_94245_a("loopingspeaker:speaker_side");
        this.topIcon = register.func_94245_a("loopingspeaker:speaker_top");
        // field_149761_L is also pointed at the side icon.
        this.field_149761_L = this.sideIcon;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public IIcon func_149691_a(int side, int metadata) {
        // Sides 0 and 1 use the top icon whatever the facing.
        if (side == 0 || side == 1) {
            return this.topIcon;
        }

        // Metadata outside 2..5, such as 0, falls back to side 3 as the front.
        int frontSide = metadata >= 2 && metadata <= 5 ? metadata : 3;
        return side == frontSide ? this.frontIcon : this.sideIcon;
    }
}
