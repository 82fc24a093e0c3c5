// Stand-in for Minecraft's ClientPlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.UUID;

public class class_746 {
    public final GameProfile profile;
    public final class_634 field_3944;
    public class_268 team;

    public class_746(GameProfile profile, class_634 networkHandler) {
        this.profile = profile;
        this.field_3944 = networkHandler;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        // Prints the text rather than showing it in the game's chat or action bar.
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }

    public UUID method_5667() {
        return profile.id();
    }

    public class_2561 method_5476() {
        return class_2561.method_43470(profile.name());
    }

    public class_268 method_5781() {
        return team;
    }
}
