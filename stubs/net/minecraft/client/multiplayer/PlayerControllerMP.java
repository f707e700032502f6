// Stand-in for the game: see README.
package net.minecraft.client.multiplayer;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;

public class PlayerControllerMP {
    // The server's end of the connection: the game is single-player
    public final EntityPlayerMP serverPlayer;

    public PlayerControllerMP(EntityPlayerMP serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public void func_78756_a(int windowId, int button) {
        Container container = serverPlayer.openContainer;
        if (container != null && container.field_75152_c == windowId) {
            container.func_75140_a(serverPlayer, button);
            container.func_75142_b();
        }
    }
}
