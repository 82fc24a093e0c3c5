// Stand-in for Minecraft's ElementListWidget: its entry knows where its content is drawn.
package net.minecraft;

public abstract class class_4265 {
    public abstract static class class_4266<E extends class_4266<E>> {
        int contentX;
        int contentY;
        int contentWidth;
        int contentHeight;

        public int method_73380() {
            return contentX;
        }

        public int method_73382() {
            return contentY;
        }

        public int method_73384() {
            return contentHeight;
        }

        public int method_73387() {
            return contentWidth;
        }

        public abstract void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float deltaTicks);
    }
}
