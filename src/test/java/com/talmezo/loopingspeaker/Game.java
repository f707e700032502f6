package com.talmezo.loopingspeaker;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import net.minecraft.client.main.Main;

// Starts the stand-in game with the mod, as the README's start does, and types the actions into it
final class Game {
    /**
     * The actions are typed one per line, and the game reads them from standard input until the
     * input runs out.
     */
    static String play(String... actions) throws Exception {
        InputStream input = System.in;
        PrintStream output = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", actions).getBytes("UTF-8")));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        // The standard streams are put back in finally, so a failing game does not leave later
        // tests reading and printing into these buffers.
        try {
            Main.main(new String[] {LoopingSpeakerMod.class.getName()});
        } finally {
            System.setIn(input);
            System.setOut(output);
        }
        return printed.toString("UTF-8");
    }

    // Each part is printed after the one before it
    static void assertPrinted(String output, String... parts) {
        int from = 0;
        for (String part : parts) {
            int at = output.indexOf(part, from);
            assertTrue("no '" + part + "' after the part before it in:\n" + output, at >= 0);
            // The search goes on after the end of the match, so the parts must appear in order and
            // may not overlap.
            from = at + part.length();
        }
    }
}
