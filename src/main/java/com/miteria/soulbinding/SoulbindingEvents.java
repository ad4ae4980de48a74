package com.miteria.soulbinding;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * Hooks other mods can register listeners on.
 */
public final class SoulbindingEvents
{
	private SoulbindingEvents() {}


	//////// events ////////

	/**
	 * Asks who owns an item, before the stored owner tag is read. A listener that can't answer
	 * returns null; the first non-null answer wins.
	 */
	public static final Event<OwnerLookup> OWNER_LOOKUP = EventFactory.createArrayBacked(
		OwnerLookup.class,
		listeners -> stack ->
		{
			// Stops at the first non-null answer, so later listeners are not asked.
			for(OwnerLookup listener : listeners)
			{
				UUID owner = listener.lookup(stack);

				// Null means "no answer". A listener can add or override an owner but cannot make
				// a tagged stack unbound.
				if(owner != null)
				    return owner;
			}

			// With no listeners, or none answering, Ownership falls back to the stored owner tag.
			return null;
		}
	);

	/**
	 * Asks whether an item binds on its own, besides Soulbindable items and items in the
	 * auto_bind tag. The first true wins.
	 */
	public static final Event<AutoBind> AUTO_BIND = EventFactory.createArrayBacked(
		AutoBind.class,
		listeners -> stack ->
		{
			for(AutoBind listener : listeners)
			{
				if(listener.shouldAutoBind(stack))
				    return true;
			}

			return false;
		}
	);

	/**
	 * Lets a mod bind an item its own way. Returning true means the item is bound and Soulbinding
	 * does not store the owner's UUID on it; the first true wins.
	 */
	public static final Event<Bind> BIND = EventFactory.createArrayBacked(
		Bind.class,
		listeners -> (stack, player) ->
		{
			// A true here makes Binding skip storing the UUID. The item then counts as bound only
			// if an OWNER_LOOKUP listener reports the owner.
			for(Bind listener : listeners)
			{
				if(listener.bind(stack, player))
				    return true;
			}

			return false;
		}
	);

	/**
	 * Fires once an item is bound, for every listener.
	 */
	public static final Event<AfterBind> AFTER_BIND = EventFactory.createArrayBacked(
		AfterBind.class,
		listeners -> (stack, player) ->
		{
			// No short-circuit here. Every listener runs, whether Soulbinding or a BIND listener
			// did the binding.
			for(AfterBind listener : listeners)
			    listener.afterBind(stack, player);
		}
	);

	/**
	 * Lets a mod hand a bound item held by someone else to its owner before Soulbinding does.
	 * Returning true marks the return as handled; the first true wins.
	 */
	public static final Event<Return> RETURN = EventFactory.createArrayBacked(
		Return.class,
		listeners -> (holder, stack, owner) ->
		{
			// A true stops OwnerDelivery before any copy is made. The owner passed in never equals
			// the holder.
			for(Return listener : listeners)
			{
				if(listener.returnToOwner(holder, stack, owner))
				    return true;
			}

			return false;
		}
	);

	/**
	 * Fires at the end of a sweep, with the player's carried stacks and ender chest stacks.
	 */
	public static final Event<SweepEnd> SWEEP_END = EventFactory.createArrayBacked(
		SweepEnd.class,
		listeners -> (player, carried, enderChest) ->
		{
			for(SweepEnd listener : listeners)
			    listener.onSweepEnd(player, carried, enderChest);
		}
	);

	/**
	 * Asks whether an unbound item should still be protected on the ground. The first true wins.
	 */
	public static final Event<Protect> PROTECT = EventFactory.createArrayBacked(
		Protect.class,
		listeners -> stack ->
		{
			// Only adds protection to unbound stacks. Bound stacks are protected before these
			// listeners are asked.
			for(Protect listener : listeners)
			{
				if(listener.shouldProtect(stack))
				    return true;
			}

			return false;
		}
	);


	//////// functional interfaces ////////

	@FunctionalInterface
	public interface OwnerLookup
	{
		@Nullable
		UUID lookup(class_1799 stack);
	}


	@FunctionalInterface
	public interface AutoBind
	{
		boolean shouldAutoBind(class_1799 stack);
	}


	@FunctionalInterface
	public interface Bind
	{
		boolean bind(class_1799 stack, class_1657 player);
	}


	@FunctionalInterface
	public interface AfterBind
	{
		void afterBind(class_1799 stack, class_1657 player);
	}


	@FunctionalInterface
	public interface Return
	{
		boolean returnToOwner(class_3222 holder, class_1799 stack, UUID owner);
	}


	@FunctionalInterface
	public interface SweepEnd
	{
		void onSweepEnd(class_3222 player, List<class_1799> carried, List<class_1799> enderChest);
	}


	@FunctionalInterface
	public interface Protect
	{
		boolean shouldProtect(class_1799 stack);
	}
}
