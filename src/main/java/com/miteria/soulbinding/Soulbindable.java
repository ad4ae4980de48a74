package com.miteria.soulbinding;

/**
 * Opt an item class in to auto-binding, no tags or events required.
 *
 * <pre>{@code
 * public class RareSword extends SwordItem implements Soulbindable { ... }
 * }</pre>
 *
 * Registering an item for auto-bind instead, without touching the item itself, is the
 * {@code soulbinding:auto_bind} tag or a {@link SoulbindingEvents#AUTO_BIND} listener.
 */
public interface Soulbindable {
}
