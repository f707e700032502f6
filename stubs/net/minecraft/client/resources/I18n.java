// Stand-in for the game: see README.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class I18n {
    private static final Map<String, String> TEXTS = new HashMap<String, String>();

    // Reads assets/DOMAIN/lang/en_US.lang from the classpath
    public static void load(String domain) throws IOException {
        InputStream input = I18n.class.getResourceAsStream("/assets/" + domain + "/lang/en_US.lang");
        if (input == null) {
            return;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            int equals = line.indexOf('=');
            if (equals > 0) {
                TEXTS.put(line.substring(0, equals), line.substring(equals + 1));
            }
        }
        reader.close();
    }

    public static String func_135052_a(String key, Object... parameters) {
        String text = TEXTS.get(key);
        // A bad format string throws here; the game catches it and returns "Format error: "
        // followed by the text.
        return text == null ? key : String.format(text, parameters);
    }
}
