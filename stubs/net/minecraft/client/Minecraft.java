// Stand-in for the game: see README.
package net.minecraft.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;

public class Minecraft {
    private static Minecraft instance;
    public WorldClient field_71441_e;
    public EntityClientPlayerMP field_71439_g;
    public PlayerControllerMP field_71442_b;
    public GuiScreen currentScreen;
    // The game folder: the folder the game is started in
    public final File mcDataDir = new File(".");
    private final SoundHandler soundHandler = new SoundHandler();
    private final TextureManager textureManager = new TextureManager();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    // Opens assets/DOMAIN/PATH in the game folder, else on the classpath
    public IResourceManager func_110442_L() {
        return location -> {
            String path = "assets/" + location.getResourceDomain() + "/" + location.getResourcePath();
            File file = new File(mcDataDir, path);
            InputStream input = file.isFile() ? new FileInputStream(file) : Minecraft.class.getResourceAsStream("/" + path);
            if (input == null) {
                throw new FileNotFoundException(location.toString());
            }
            return () -> input;
        };
    }

    /**
     * Skips the old screen's onGuiClosed and fixes the size at 427 by 240; the game calls it, uses
     * the scaled window size and shows the main menu for null without a world.
     */
    public void displayGuiScreen(GuiScreen screen) {
        currentScreen = screen;
        if (screen != null) {
            screen.setWorldAndResolution(this, 427, 240);
        }
    }
}
