// Stand-in for Accessories' AccessoriesCapability: the accessory slots of an entity, null for one without any.
package io.wispforest.accessories.api;

import io.wispforest.accessories.api.slot.SlotEntryReference;
import io.wispforest.accessories.api.slot.SlotReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1277;
import net.minecraft.class_1309;

public final class AccessoriesCapability {
    private static final Map<class_1309, AccessoriesCapability> CAPABILITIES = new WeakHashMap<>();

    /** The accessory slots. */
    public final class_1277 slots;

    private AccessoriesCapability(int size) {
        this.slots = new class_1277(size);
    }

    public static AccessoriesCapability get(class_1309 entity) {
        return CAPABILITIES.get(entity);
    }

    /** Gives the entity accessory slots. */
    public static AccessoriesCapability attach(class_1309 entity, int size) {
        return CAPABILITIES.computeIfAbsent(entity, key -> new AccessoriesCapability(size));
    }

    /** The slots that hold a stack. */
    public List<SlotEntryReference> getAllEquipped() {
        List<SlotEntryReference> equipped = new ArrayList<>();
        for (int index = 0; index < slots.method_5439(); index++) {
            if (!slots.method_5438(index).method_7960()) equipped.add(new SlotEntryReference(new SlotReference(slots, index), slots.method_5438(index)));
        }
        return equipped;
    }
}
