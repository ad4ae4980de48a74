/*
 * Holds the mod's settings as public fields with defaults, registered through the Necronomicon
 * config API from soulbinding.json5. get returns INSTANCE once the library has filled it, and
 * FALLBACK otherwise.
 */
package com.miteria.soulbinding;

import elocindev.necronomicon.api.config.v1.NecConfigAPI;
import elocindev.necronomicon.config.Comment;
import elocindev.necronomicon.config.NecConfig;

public class SoulbindingConfig {

    /**
     * FALLBACK is built once from the field defaults, so reads before loading see a 20-tick
     * interval, the ender chest check on, creative bypass on and bind messages on.
     */
    private static final SoulbindingConfig FALLBACK = new SoulbindingConfig();

    @NecConfig
    public static SoulbindingConfig INSTANCE;

    public static String getFile() {
        return NecConfigAPI.getFile("soulbinding.json5");
    }

    public static void register() {
        NecConfigAPI.registerConfig(SoulbindingConfig.class);
    }

    /**
     * The loaded config, or a plain default until it has been loaded.
     */
    public static SoulbindingConfig get() {
        return INSTANCE != null ? INSTANCE : FALLBACK;
    }

    /**
     * At the standard 20 ticks per second, the default of 20 means one check per player each
     * second.
     */
    @Comment("How often each player gets checked for items that belong to someone else, in ticks")
    public int sweep_interval = 20;

    @Comment("Also check the ender chest")
    public boolean sweep_ender_chest = true;

    @Comment("Creative players can pick up, drop and keep items bound to someone else")
    public boolean creative_bypass = true;

    @Comment("Tell players in chat when an item binds to them on its own")
    public boolean bind_message = true;
}
