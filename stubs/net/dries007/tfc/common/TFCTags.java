// Stand-in for the TFC mod's item tags: the hammers.
package net.dries007.tfc.common;

import net.minecraft.tags.TagKey;

public final class TFCTags {
    public static final class Items {
        /**
         * Filled by code here, not loaded from data packs.
         */
        public static final TagKey HAMMERS = new TagKey();
    }
}
