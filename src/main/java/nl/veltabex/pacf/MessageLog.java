/*
 * Collects on-screen messages. addMessage filters by the source sprite's camera distance and by
 * priority, and collapses doubled line breaks. It then keeps a short list of recent messages with
 * unique text and notifies the listener only for new text. The most recently constructed instance
 * is the one getInstance returns. formatString fills numbered placeholders in a string resource.
 */
package nl.veltabex.pacf;

import java.util.ArrayList;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.gfx.api.SceneNode;

public class MessageLog {
    /**
     * Null until the first MessageLog is constructed; each new instance replaces it.
     */
    private static MessageLog instance = null;
    public MessageListener listener;
    ArrayList<Message> messages = new ArrayList(10);

    public static MessageLog getInstance() {
        return instance;
    }

    public static String formatString(int resId, Object s0) {
        return formatString(resId, s0, null, null, null);
    }

    /**
     * Fills {0} to {3} in the resource string; a null argument leaves its placeholder as written.
     * For example, "{0} hit {1}" with "Zero" and null gives "Zero hit {1}".
     */
    public static String formatString(int resId, Object s0, Object s1, Object s2, Object s3) {
        String s = AppGlobals.activity.getString(resId);
        s = replacePlaceholder(s, "{0}", s0);
        s = replacePlaceholder(s, "{1}", s1);
        s = replacePlaceholder(s, "{2}", s2);
        return replacePlaceholder(s, "{3}", s3);
    }

    private static String replacePlaceholder(String s, String param, Object s1) {
        int idx = s.indexOf(param);
        if (s1 == null || idx < 0) {
            return s;
        }
        // String.replace swaps every occurrence, so a placeholder used twice is filled in both
        // places.
        return s.replace(param, s1.toString());
    }

    public MessageLog() {
        instance = this;
    }

    public synchronized void addMessage(Entity source, int resId, int priority, int tag) {
        addMessage(source, AppGlobals.activity.getString(resId), priority, tag);
    }

    public synchronized void addMessage(Entity source, String text, int priority, int tag) {
        SceneNode node = source == null ? null : source.getSprite();
        boolean visible = true;
        // A sprite at most 400 from the camera counts as hidden. Messages from hidden sources are
        // dropped unless priority is 0.
        if (node != null && !(node.getCameraDistance() > 400.0f)) {
            visible = false;
        }
        // Messages with no source and priority 0 messages always pass. A message whose source has
        // no sprite also passes, since visible stays true.
        if (source == null || visible || priority == 0) {
            // For example, "A\n\nB" becomes "A\nB", and a run of four newlines becomes two.
            if (text.contains("\n\n")) {
                text = text.replace("\n\n", "\n");
            }
            Message message = new Message(source, text, priority);
            // A repeated text still replaces the older entry in the list, but the listener is not
            // called again.
            if (addUnique(message) && this.listener != null) {
                this.listener.onMessage(message);
            }
        }
    }

    // Prunes expired entries and earlier copies of the same text; false if the text was already listed.
    private boolean addUnique(Message message) {
        int c = this.messages.size();
        boolean result = true;
        int index = 0;
        while (index < c) {
            Message existingMessage = this.messages.get(index);
            if (!existingMessage.isRecent()) {
                this.messages.remove(index);
                // Stepping back cancels the increment below, so the element that shifted into this
                // slot is checked next.
                index--;
                c--;
            } else if (existingMessage.text.equals(message.text)) {
                this.messages.remove(index);
                index--;
                c--;
                result = false;
            }
            index++;
        }
        this.messages.add(message);
        // c counts the entries left after pruning, before the add. The oldest entry is dropped
        // only when 11 or more survived, so with 10 survivors the list ends at 11.
        if (c > 10) {
            this.messages.remove(0);
        }
        return result;
    }
}
