/*
 * Filled by onHandled: value holds the boxed Boolean, and isSet stays false until the first call.
 */
package events;

/** Records a responder's answer to one key event: isSet once answered, value the answer. */
public class EventCallback {

    public boolean isSet;
    public Object value;

    public void onHandled(boolean handled) {
        this.isSet = true;
        this.value = handled;
    }
}
