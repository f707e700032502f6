// Stand-in for the game: see README.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    /**
     * Keeps insertion order, unlike Minecraft's HashMap, so print-outs list keys in the order they
     * were set.
     */
    private final Map<String, Object> tags = new LinkedHashMap<String, Object>();

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    // The tag types: 1 byte (a boolean), 3 int, 8 string, 10 compound
    public boolean func_150297_b(String key, int type) {
        Object tag = tags.get(key);
        return type == (tag instanceof NBTTagCompound ? 10 : tag instanceof String ? 8 : tag instanceof Integer ? 3 : tag instanceof Boolean ? 1 : 0);
    }

    public int func_74762_e(String key) {
        Object tag = tags.get(key);
        return tag instanceof Integer ? (Integer) tag : 0;
    }

    public boolean func_74767_n(String key) {
        return Boolean.TRUE.equals(tags.get(key));
    }

    public String getString(String key) {
        Object tag = tags.get(key);
        return tag instanceof String ? (String) tag : "";
    }

    public NBTTagCompound func_74775_l(String key) {
        Object tag = tags.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public void func_74768_a(String key, int value) {
        tags.put(key, value);
    }

    public void func_74757_a(String key, boolean value) {
        tags.put(key, value);
    }

    public void setString(String key, String value) {
        tags.put(key, value);
    }

    public void func_74782_a(String key, NBTBase tag) {
        tags.put(key, tag);
    }

    @Override
    public String toString() {
        // Prints in Java map form {k=v, ...}, not Minecraft's key:value NBT text.
        return tags.toString();
    }
}
