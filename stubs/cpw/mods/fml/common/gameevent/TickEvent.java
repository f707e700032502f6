// Stand-in for the game: see README.
package cpw.mods.fml.common.gameevent;

public class TickEvent {
    /**
     * FML's TickEvent also carries type and side; this stub keeps only the phase.
     */
    public final Phase phase;

    public TickEvent(Phase phase) {
        this.phase = phase;
    }

    public enum Phase {
        START, END
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }

    public static class ServerTickEvent extends TickEvent {
        public ServerTickEvent(Phase phase) {
            super(phase);
        }
    }
}
