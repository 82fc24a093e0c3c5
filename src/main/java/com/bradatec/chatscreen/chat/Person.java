/*
 * One object per player UUID, kept in a static cache so the same UUID gives the same instance
 * until clearCached. ChatManager's map depends on this, because equality is identity. The
 * constructor reads the local player's list entry for the UUID: it throws if there is none,
 * records whether the UUID is the local player's, and takes the name and skin supplier from that
 * entry. The name and the offline flag change only when callers set them.
 */
package com.bradatec.chatscreen.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_640;
import net.minecraft.class_746;
import net.minecraft.class_7532;
import net.minecraft.class_8685;

public class Person {

    private static final Map<UUID, Person> cached = new HashMap<>();

    /**
     * When the constructor throws, nothing is cached and the exception reaches the caller.
     */
    public static Person of(UUID uuid) {
        Person person = cached.get(uuid);
        if (person == null) {
            person = new Person(uuid);
            cached.put(uuid, person);
        }
        return person;
    }

    /**
     * Null when no entry matches the name; otherwise the cached Person for that entry's id,
     * created if needed.
     */
    public static Person tryFind(String name) {
        class_640 player = class_310.method_1551().field_1724.field_3944.method_2874(name);
        if (player != null) {
            return of(player.method_2966().id());
        }
        return null;
    }

    /**
     * Unlike of, never creates a Person.
     */
    public static Person getKnownOrNull(UUID uuid) {
        return cached.get(uuid);
    }

    public static void clearCached() {
        cached.clear();
    }

    public final UUID uuid;
    private class_2561 cachedName;
    private final boolean me;

    private final Supplier<class_8685> skinSupplier;

    public boolean offline = false;

    private Person(UUID uuid) {
        class_746 myself = class_310.method_1551().field_1724;
        class_640 playerListEntry = myself.field_3944.method_2871(uuid);
        if (playerListEntry == null) {
            throw new RuntimeException("No such player!");
        }
        this.uuid = uuid;
        this.me = myself.method_5667().equals(uuid);
        // The local player's name comes from its own method_5476; other players get literal text
        // from the entry's name.
        this.cachedName = me ? myself.method_5476() : class_2561.method_43470(playerListEntry.method_2966().name());
        // Bound to this entry object, so every getSkinTexture call asks that same entry again.
        this.skinSupplier = playerListEntry::method_52810;
    }

    public class_2561 getCachedName() {
        return cachedName;
    }

    public void updateName(class_2561 name) {
        cachedName = name;
    }

    public boolean isMe() {
        return me;
    }

    public class_8685 getSkinTexture() {
        return skinSupplier.get();
    }

    public void drawAvatar(class_332 context, int x, int y) {
        class_7532.method_52722(context, getSkinTexture(), x, y, 16);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }
}
