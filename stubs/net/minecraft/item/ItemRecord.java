// Stand-in for the game: see README.
package net.minecraft.item;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

public class ItemRecord extends Item {
    public final String field_150929_a;

    public ItemRecord(String recordName) {
        this.field_150929_a = recordName;
    }

    public String func_150927_i() {
        return I18n.func_135052_a("item.record." + field_150929_a + ".desc");
    }

    public ResourceLocation getRecordResource(String name) {
        return new ResourceLocation(name);
    }
}
