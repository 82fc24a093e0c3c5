/*
 * Chat with a single Person. Its name is copied from the person's cached name at creation, and a
 * later Person.updateName does not change Chat.name. It is not a group, it draws the person's skin
 * as its avatar, and it shows the name in grey while person.offline is set.
 */
package com.bradatec.chatscreen.chat;

import net.minecraft.class_332;

public class PersonChat extends Chat {

    public final Person person;

    public PersonChat(Person person) {
        super(person.getCachedName());
        this.person = person;
    }

    @Override
    public boolean isGroup() {
        return false;
    }

    @Override
    public void renderAvatar(class_332 context, int x, int y) {
        person.drawAvatar(context, x, y);
    }

    @Override
    protected int getNameColor() {
        return person.offline ? 0xffbbbbbb : 0xffffffff;
    }

}
