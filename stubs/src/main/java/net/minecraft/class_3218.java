// Stand-in for Minecraft's ServerWorld (intermediary class_3218): its saved data and the entities in it,
// ticked once a server tick after the time moves on.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class class_3218 extends class_1937 {
    private final class_26 persistentStates;
    private final List<class_1297> entities = new ArrayList<>();

    public class_3218(Map<String, class_2487> savedData) {
        super(false);
        this.persistentStates = new class_26(savedData);
    }

    public class_26 method_17983() {
        return persistentStates;
    }

    public void spawn(class_1297 entity) {
        entities.add(entity);
    }

    /** The entities still in the world. */
    public List<class_1297> entities() {
        return entities;
    }

    public void tick() {
        time++;
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }
}
