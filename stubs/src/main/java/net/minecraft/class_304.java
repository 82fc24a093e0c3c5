// Stand-in for Minecraft's KeyBinding: registered bindings count the presses of their key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    public static final List<class_304> REGISTERED = new ArrayList<>();

    private final int code;
    private int timesPressed;

    /**
     * Ignores id, type and category, which Minecraft's binding stores.
     */
    public class_304(String id, class_3675.class_307 type, int code, class_11900 category) {
        this.code = code;
    }

    public static void onKeyPressed(int code) {
        for (class_304 binding : REGISTERED) {
            if (binding.code == code) binding.timesPressed++;
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean method_1417(class_11908 input) {
        return input.key() == code;
    }

    public enum class_11900 {
        field_62557
    }
}
