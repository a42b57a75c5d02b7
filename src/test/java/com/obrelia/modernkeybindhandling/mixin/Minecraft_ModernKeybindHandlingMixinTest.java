/*
 * Runs the client initializer, then uses reflection to mark the LWJGL keyboard as created with
 * only W and A held in its key buffer. It calls the mixin's onLockMouse callback twice, first
 * before field_2806 is set and then with a class_40 whose keys all start true, and asserts that
 * afterwards exactly W and A read pressed.
 */
package com.obrelia.modernkeybindhandling.mixin;

import com.obrelia.modernkeybindhandling.ModernKeybindHandling;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;
import net.minecraft.class_40;
import org.lwjgl.input.Keyboard;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Does the host's part: Fabric Loader's start, the keyboard's state and Mixin's call at the tail of lockMouse.
public class Minecraft_ModernKeybindHandlingMixinTest {
    public void testStartThenLockMouseSyncsEveryKey() throws Exception {
        new ModernKeybindHandling().onInitializeClient();

        Field created = Keyboard.class.getDeclaredField("created");
        created.setAccessible(true);
        // Marks the keyboard as created without opening a window, so key-state queries are
        // answered.
        created.set(null, true);
        Field buffer = Keyboard.class.getDeclaredField("keyDownBuffer");
        buffer.setAccessible(true);
        ((ByteBuffer) buffer.get(null)).put(Keyboard.KEY_W, (byte) 1).put(Keyboard.KEY_A, (byte) 1);

        Minecraft_ModernKeybindHandlingMixin minecraft = new Minecraft_ModernKeybindHandlingMixin();
        Method onLockMouse = minecraft.getClass().getDeclaredMethod("onLockMouse", CallbackInfo.class);
        onLockMouse.setAccessible(true);
        CallbackInfo ci = new CallbackInfo("lockMouse", false);
        // field_2806 is not yet assigned here, so this call must not throw.
        onLockMouse.invoke(minecraft, ci);

        minecraft.field_2806 = new class_40();
        // All keys start true, so keys still true afterwards show the callback did not clear them.
        Arrays.fill(minecraft.field_2806.keys, true);
        onLockMouse.invoke(minecraft, ci);
        for (int keyCode = 0; keyCode < Keyboard.KEYBOARD_SIZE; keyCode++) {
            // This check only runs when the JVM has assertions enabled (-ea).
            assert minecraft.field_2806.keys[keyCode] == (keyCode == Keyboard.KEY_W || keyCode == Keyboard.KEY_A) : keyCode;
        }
    }
}
