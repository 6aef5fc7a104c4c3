/*
 * Keeps one pending accent between calls, so characters must reach a single instance in typing
 * order.
 */
package keyboard;

import android.view.KeyCharacterMap;

/** Combines a dead key (a combining accent) with the character typed after it. */
public final class CharacterCombiner {

    private int combiningCharacter;

    public Character combine(int newCharacterCodePoint) {
        if ((newCharacterCodePoint & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            // A dead key stands for its accent alone until the next character comes.
            this.combiningCharacter = newCharacterCodePoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
            return (char) this.combiningCharacter;
        }
        if (this.combiningCharacter != 0) {
            // A pending grave accent followed by e gives è. A pair with no combined form gives 0,
            // and then the plain new character is returned.
            int combined = KeyCharacterMap.getDeadChar(this.combiningCharacter, newCharacterCodePoint);
            // The accent is cleared whether or not it combined, so it applies to the next
            // character only.
            this.combiningCharacter = 0;
            if (combined > 0) {
                return (char) combined;
            }
        }
        return (char) newCharacterCodePoint;
    }
}
