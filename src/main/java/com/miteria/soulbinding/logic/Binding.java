package com.miteria.soulbinding.logic;

import com.miteria.soulbinding.Soulbindable;
import com.miteria.soulbinding.Soulbinding;
import com.miteria.soulbinding.SoulbindingEvents;
import com.miteria.soulbinding.config.SoulbindingConfig;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

/**
 * The acts of binding an item, and the question of whether anything binds on its own.
 */
public final class Binding
{
    private Binding() {}

    /**
     * Binds a stack to the player, over whatever it was bound to before. A BIND listener may do
     * the binding instead; AFTER_BIND listeners always run.
     */
    public static void bind(class_1799 stack, class_1657 player)
    {
        // When a BIND listener returns true, no UUID is stored. Ownership then depends on
        // OWNER_LOOKUP.
        if(!SoulbindingEvents.BIND.invoker().bind(stack, player))
            Ownership.setOwner(stack, player.method_5667());

        // Runs whether Soulbinding or a listener did the binding.
        SoulbindingEvents.AFTER_BIND.invoker().afterBind(stack, player);
    }

    /**
     * True for items that bind on their own: Soulbindable items, items in the auto_bind tag,
     * and items an AUTO_BIND listener accepts.
     */
    public static boolean shouldAutoBind(class_1799 stack)
    {
        // The empty check comes first, so the tag check and the listeners never see empty stacks.
        // AUTO_BIND listeners are asked only when neither Soulbindable nor the tag matches.
        return (!stack.method_7960() &&
                (
                    (stack.method_7909() instanceof Soulbindable) ||
                    (stack.method_31573(Soulbinding.AUTO_BIND_TAG)) ||
                    (SoulbindingEvents.AUTO_BIND.invoker().shouldAutoBind(stack))
                )
                );
    }

    /**
     * Binds an unbound stack that binds on its own to the player, on the server only, and tells
     * them in chat when bind_message is on. Returns whether it bound the stack.
     */
    public static boolean autoBind(class_1799 stack, @Nullable class_1657 player)
    {
        // Client-side calls are skipped, so the binding and the message happen once, on the
        // server. A stack that is already bound is never bound again to a new holder.
        if(player != null && !player.method_37908().method_8608() && shouldAutoBind(stack) && !Ownership.isBound(stack))
        {
            Binding.bind(stack, player);

            if(SoulbindingConfig.get().bind_message)
                player.method_7353(SoulboundMessages.nowOwned(stack), false);

            return true;
        }

        return false;
    }
}
