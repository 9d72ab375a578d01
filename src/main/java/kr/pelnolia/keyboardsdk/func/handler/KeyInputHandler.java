package kr.pelnolia.keyboardsdk.func.handler;

/**
 * Turns key codes into text to commit. This base commits each code as it is and composes nothing;
 * subclasses keep a composing text in comp.
 */
public class KeyInputHandler {
    private final StringBuilder comp = new StringBuilder();

    public KeyInputHandler() {
    }

    /**
     * Returns the text to commit for this key, or null when nothing is to be committed.
     */
    public CharSequence process(int code) {
        return GetStringFromCode(code);
    }

    /**
     * Returns true when there is nothing composed to remove, so the caller deletes text itself.
     */
    public boolean backSpace() {
        return true;
    }

    public void clearComp() {
        comp.setLength(0);
    }

    /**
     * Rebuilds comp from the composition state.
     */
    public void refreshComp() {
    }

    public void onStartInput() {
    }

    public void onFinishInput() {
    }

    public StringBuilder getComp() {
        return comp;
    }

    public void SetCompo(String text) {
        comp.setLength(0);
        comp.append(text);
    }

    public void AppendCompo(char ch) {
        comp.append(ch);
    }

    public String getComposingText() {
        return comp.toString();
    }

    public String GetStringFromCode(int code) {
        return new String(Character.toChars(code));
    }
}
