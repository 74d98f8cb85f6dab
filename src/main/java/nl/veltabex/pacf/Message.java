/*
 * Holds one entry of the message log: text from an optional source entity, stamped with uptime at
 * creation and counted as recent for five seconds. buildText adds the source's label, plus an
 * "enemy" string for non-local sources. As a side effect it sets the green or red colour; until
 * then getColor returns the yellow default. Two messages are equal when they share the same source
 * object and the same text.
 */
package nl.veltabex.pacf;

import android.os.SystemClock;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.util.Color2;
import nl.veltabex.pacf.drawable.StringIds;

public class Message {
    private static final Color2 defaultColor;
    private static final Color2 enemyColor;
    private static final Color2 friendlyColor;
    Color2 color;
    private final Entity source;
    protected final String text;
    /**
     * SystemClock.uptimeMillis at construction, in milliseconds that exclude deep sleep.
     */
    protected long timestamp;
    protected final int priority;

    static {
        friendlyColor = new Color2(0.5f, 1.0f, 0.5f, 1.0f);
        enemyColor = new Color2(1.0f, 0.5f, 0.5f, 1.0f);
        defaultColor = Color2.YELLOW;
    }

    protected Message(Entity source, String text, int priority) {
        this.color = defaultColor;
        this.source = source;
        // Null text is stored as an empty string, so equals and buildText can use it without null
        // checks.
        this.text = text == null ? "" : text;
        this.priority = priority;
        this.timestamp = SystemClock.uptimeMillis();
    }

    public boolean isDefaultColor() {
        // Reference comparison; it stays true until buildText sets a side colour for a non-null
        // source.
        return this.color == defaultColor;
    }

    public boolean isRecent() {
        // For example, a message created at uptime 10000 is still recent at 14999 and no longer
        // recent at 15000.
        return SystemClock.uptimeMillis() - this.timestamp < 5000;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Message) {
            Message o = (Message) other;
            // Sources are compared by identity, so the same text from two distinct entities counts
            // as different.
            return o.source == this.source && o.text.equals(this.text);
        } else if (super.equals(other)) {
            return true;
        } else {
            return false;
        }
    }

    public String buildText() {
        // Without a source the text is returned unchanged and the colour stays the default.
        if (this.source == null) {
            return this.text;
        }
        StringBuilder sb = new StringBuilder();
        if (this.source.isLocalTeam()) {
            this.color = friendlyColor;
        } else {
            this.color = enemyColor;
            sb.append(AppGlobals.activity.getString(StringIds.enemy));
            sb.append(" ");
        }
        sb.append(this.source.getLabel(false));
        sb.append(" ");
        sb.append(this.text);
        return sb.toString();
    }

    public Color2 getColor() {
        return this.color;
    }
}
