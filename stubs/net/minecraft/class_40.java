// Stand-in for the game's class that takes each key's state; it keeps what it is given.
package net.minecraft;

public class class_40 {
    public boolean[] keys = new boolean[org.lwjgl.input.Keyboard.KEYBOARD_SIZE];

    public void method_136(int keyCode, boolean pressed) {
        keys[keyCode] = pressed;
    }
}
