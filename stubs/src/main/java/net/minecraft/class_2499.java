// Stand-in for Minecraft's NbtList (intermediary class_2499).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_2499 implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();

    public boolean add(class_2520 element) {
        return elements.add(element);
    }

    public int size() {
        return elements.size();
    }

    public class_2487 method_10602(int index) {
        // An index out of range throws here; Minecraft gives an empty compound.
        return elements.get(index) instanceof class_2487 compound ? compound : new class_2487();
    }

    @Override
    public class_2499 copy() {
        class_2499 copy = new class_2499();
        elements.forEach(element -> copy.add(element.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2499 list && elements.equals(list.elements);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }
}
