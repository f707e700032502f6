// Stand-in for the game: see README.
package cpw.mods.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
