package com.miteria.soulbinding.config;

import elocindev.necronomicon.api.config.v1.NecConfigAPI;
import elocindev.necronomicon.config.Comment;
import elocindev.necronomicon.config.Comments;
import elocindev.necronomicon.config.NecConfig;

/**
 * Options are read through INSTANCE. validate() runs on INSTANCE right after registerConfig, so
 * the instance is only usable once register() has run.
 */
public class SoulbindingConfig
{
    /**
     * The config file name.
     */
    public static final String FILE_NAME = "soulbinding.json5";

    /**
     * The shortest allowed wait between two sweeps, in ticks.
     */
    public static final int MIN_SWEEP_INTERVAL = 1;

    /**
     * The config file's path, as given by the config API.
     */
    public static String getFile()
    {
        return NecConfigAPI.getFile(FILE_NAME);
    }

    /**
     * Registers the config and validates it.
     */
    public static void register()
    {
        NecConfigAPI.registerConfig(SoulbindingConfig.class);
        // A file value below MIN_SWEEP_INTERVAL stops startup with an IllegalStateException that
        // names the file and the bad value.
        INSTANCE.validate();
    }

    /**
     * The access method to the class fields.
     * @return the config data.
     */
    public static SoulbindingConfig get()
    {
        return INSTANCE;
    }


    @NecConfig
    public static SoulbindingConfig INSTANCE;


    // Rejects values the mod can't run with
    public void validate()
    {
        // Only sweep_interval is checked. bound_item_despawn_ticks accepts any value, because 0 or
        // less means the item is kept forever.
        if(this.sweep_interval < MIN_SWEEP_INTERVAL)
            throw new IllegalStateException("sweep_interval in " + FILE_NAME + " must be >= " + MIN_SWEEP_INTERVAL + ", got " + this.sweep_interval);
    }



    // config options

    @Comment("How often each player gets checked for items that belong to someone else, in ticks")
    public int sweep_interval = 20;

    @Comment("Also check the ender chest")
    public boolean sweep_ender_chest = true;

    @Comment("Creative players can pick up, drop and keep items bound to someone else")
    public boolean creative_bypass = true;

    @Comment("Tell players in chat when an item binds to them on its own")
    public boolean bind_message = true;

    /**
     * Read only by ItemProtection.shields. Despawn counting uses guards() and runs even when this
     * is off.
     */
    @Comment("Soulbound items lying on the ground can't burn, blow up or break on cactus")
    public boolean protect_bound_items = true;

    @Comments({
        // The default of -1 keeps items forever. For example, 6000 despawns a bound item after
        // 6000 / 20 = 300 seconds.
        @Comment("Ticks a soulbound item can lie on the ground before it despawns, 20 ticks are one second"),
        @Comment("0 or less keeps it there forever")
    })
    public int bound_item_despawn_ticks = -1;

}
