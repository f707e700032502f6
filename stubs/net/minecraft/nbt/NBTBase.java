// Stand-in for the game: see README.
package net.minecraft.nbt;

public abstract class NBTBase {
}
