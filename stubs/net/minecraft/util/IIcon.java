// Stand-in for the game: see README.
package net.minecraft.util;

public interface IIcon {
    String getIconName();
}
