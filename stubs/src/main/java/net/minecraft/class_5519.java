// Stand-in for Minecraft's SocialInteractionsPlayerListEntry: the player's skin and name, and
// the game's buttons for another player.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

public class class_5519 extends class_4265.class_4266<class_5519> {
    private final List<class_339> field_26855 = new ArrayList<>();
    private final List<class_339> gameButtons;
    private final String name;
    private final Supplier<class_8685> skinTexture;

    public class_5519(class_310 client, class_5522 parent, UUID uuid, String name, Supplier<class_8685> skinTexture, boolean reportable) {
        this.name = name;
        this.skinTexture = skinTexture;
        if (!uuid.equals(client.field_1724.method_5667())) {
            // What hiding and reporting do is the game's; the stand-in only shows the buttons.
            field_26855.add(new class_4185(0, 0, 20, 20, class_2561.method_43470("Hide"), button -> { }));
            if (reportable) field_26855.add(new class_4185(0, 0, 20, 20, class_2561.method_43470("Report"), button -> { }));
        }
        gameButtons = List.copyOf(field_26855);
    }

    public List<class_339> children() {
        return field_26855;
    }

    @Override
    public void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float deltaTicks) {
        class_7532.method_52722(context, skinTexture.get(), contentX + 4, contentY + 4, 16);
        context.method_51433(class_310.method_1551().field_1772, name, contentX + 24, contentY + 8, 0xFFFFFFFF, false);
        int buttonX = contentX + contentWidth - 24;
        for (class_339 button : gameButtons) {
            button.method_46421(buttonX);
            button.method_46419(contentY + 2);
            button.method_25394(context, mouseX, mouseY, deltaTicks);
            buttonX -= 24;
        }
    }
}
