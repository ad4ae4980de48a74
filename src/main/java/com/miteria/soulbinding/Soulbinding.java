/*
 * Keeps item stacks bound to a player by storing the owner's UUID under OWNER_KEY, and exposes
 * static methods other code calls to query and act on that binding. Each API method forwards
 * unchanged to one logic class: Ownership for reading and writing the owner, Binding for binding
 * and auto-binding (which checks AUTO_BIND_TAG), OwnerDelivery for sending stacks to owners,
 * ItemProtection for ground protection and SoulboundMessages for chat text. On startup the config
 * is registered first, then a join hook hands each player the stacks held for them.
 */
package com.miteria.soulbinding;

import com.miteria.soulbinding.config.SoulbindingConfig;
import com.miteria.soulbinding.logic.Binding;
import com.miteria.soulbinding.logic.ItemProtection;
import com.miteria.soulbinding.logic.OwnerDelivery;
import com.miteria.soulbinding.logic.Ownership;
import com.miteria.soulbinding.logic.PendingReturns;
import com.miteria.soulbinding.logic.SoulboundMessages;

import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

public class Soulbinding implements ModInitializer
{
	//////// fields ////////

	public static final String MOD_ID = "soulbinding";

	/**
	 * NBT key holding the owning player's UUID.
	 */
	public static final String OWNER_KEY = "soulboundTo";

	/**
	 * Items in this tag bind on their own to the player who gets them.
	 */
	public static final class_6862<class_1792> AUTO_BIND_TAG = class_6862.method_40092(class_7924.field_41197, new class_2960(MOD_ID, "auto_bind"));

	//////// ModInitializer override ////////

	@Override
	public void onInitialize()
	{
		// register() validates INSTANCE at once, so a sweep_interval below 1 throws
		// IllegalStateException and stops initialization before the join hook is added.
		SoulbindingConfig.register();

		// Only stacks that fully fit leave the store; a partly inserted stack stays held, smaller,
		// until a later join.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
			PendingReturns.get(server).deliver(handler.field_14140)
		);
	}

	//////// API ////////

	@Nullable
	public static UUID getOwner(class_1799 stack)
	{
		return Ownership.getOwner(stack);
	}

	public static boolean isBound(class_1799 stack)
	{
		return Ownership.isBound(stack);
	}

	public static boolean isBoundTo(class_1799 stack, class_1657 player)
	{
		return Ownership.isBoundTo(stack, player);
	}

	public static boolean canInteract(class_1799 stack, class_1657 player)
	{
		return Ownership.canInteract(stack, player);
	}

	public static boolean bypasses(class_1657 player)
	{
		return Ownership.bypasses(player);
	}

	/**
	 * Writes the UUID directly and fires no BIND or AFTER_BIND listeners, unlike bind.
	 */
	public static void setOwner(class_1799 stack, UUID owner)
	{
		Ownership.setOwner(stack, owner);
	}

	public static void bind(class_1799 stack, class_1657 player)
	{
		Binding.bind(stack, player);
	}

	public static boolean shouldAutoBind(class_1799 stack)
	{
		return Binding.shouldAutoBind(stack);
	}

	/**
	 * Returns false on the client, for a null player, for stacks that don't auto-bind, and for
	 * stacks already bound.
	 */
	public static boolean autoBind(class_1799 stack, class_1657 player)
	{
		return Binding.autoBind(stack, player);
	}

	public static void returnToOwner(class_3222 holder, class_1799 stack)
	{
		OwnerDelivery.returnToOwner(holder, stack);
	}

	public static boolean giveWhatFits(class_3222 player, class_1799 stack)
	{
		return OwnerDelivery.giveWhatFits(player, stack);
	}

	public static boolean isProtected(class_1542 entity)
	{
		// Ignores protect_bound_items: this is true for any pickupable entity whose stack is bound
		// or PROTECT-approved.
		return ItemProtection.guards(entity);
	}

	public static class_2561 nowOwnedMessage(class_1799 stack)
	{
		return SoulboundMessages.nowOwned(stack);
	}
}
