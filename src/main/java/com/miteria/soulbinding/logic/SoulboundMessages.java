/*
 * Builds the chat feedback texts for binding events: each method fills its translation key with
 * the stack's name and applies the same formatting, so the two messages differ only in their key.
 */
package com.miteria.soulbinding.logic;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

/**
 * Feedback messages for binding lifecycle.
 */
public final class SoulboundMessages {

    private static final String NOW_OWNED_KEY = "message.soulbinding.now_owned";
    private static final String RETURNED_KEY = "message.soulbinding.returned";

    private SoulboundMessages() {}

    public static class_2561 nowOwned(class_1799 stack) {
        return class_2561.method_43469(NOW_OWNED_KEY, stack.method_7964()).method_27692(class_124.field_1065);
    }

    public static class_2561 returned(class_1799 stack) {
        return class_2561.method_43469(RETURNED_KEY, stack.method_7964()).method_27692(class_124.field_1065);
    }
}
