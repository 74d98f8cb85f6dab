/*
 * Accumulates text in a markup where @-prefixed tokens set or stack styles. The constructor first
 * defines every named style the briefing uses with @setstyle and ends the header with a newline,
 * so any text appended afterward, raw or styled, can refer to those names. toString returns the
 * whole buffer.
 */
package nl.veltabex.pacf.briefing;

import nl.veltabex.core.tools.ResourceLoader;

/**
 * Builds styled briefing text.
 */
public class BriefingBuilder {
    /**
     * Styled text built so far.
     */
    private final StringBuilder text;

    public BriefingBuilder() {
        this.text = new StringBuilder();


        // Each line sets attributes, then @setstyle stores them under the trailing name; the
        // trailing space keeps the next token separate.
        this.text.append("@italic=off @size=10 @color=1,1,1 @align=center @setstyle=missiondate ");
        this.text.append("@italic=off @size=12 @color=1,1,1 @align=center @setstyle=missionheader ");
        this.text.append("@italic=off @margin=5 @size=6 @color=0.8,0.8,0.8 @align=left @setstyle=missionbody ");
        this.text.append("@italic=on @size=7 @color=0.2,0.8,0.2 @align=left @setstyle=missionfriendly ");
        this.text.append("@italic=on @size=7 @color=0.8,0.2,0.2 @align=left @setstyle=missionenemy ");

        this.text.append("@italic=off @size=6 @color=0.8,0.8,0.8 @align=left @setstyle=fleetbody ");
        this.text.append("@italic=on @size=7 @color=0.2,0.8,0.2 @align=left @setstyle=fleetfriendly ");
        this.text.append("@italic=on @size=7 @color=0.8,0.2,0.2 @align=left @setstyle=fleetenemy ");

        this.text.append("@italic=off @size=8 @color=1,1,1 @align=center @setstyle=battleheader ");
        this.text.append("@italic=off @margin=5 @size=6 @color=0.8,0.8,0.8 @align=left @setstyle=battleside \n");
    }

    /**
     * @param text text to append without any style markup.
     */
    public void appendText(String text) {
        this.text.append(text);
    }

    /**
     * @param style style string to apply to the string
     * @param text  Text to append
     */
    public void appendStyled(String style, String text) {
        // Wraps the text in a push/pop pair so the style covers only it; for example style
        // missionenemy and text Zero append " @pushstyle=missionenemy Zero @popstyle ".
        this.text.append(" @pushstyle=");
        this.text.append(style);
        this.text.append(" ");
        this.text.append(text);
        this.text.append(" @popstyle ");
    }

    public static BriefingBuilder parse(String data) {
        BriefingBuilder briefing = new BriefingBuilder();
        // data names a resource, not the text itself; its raw contents go after the style header
        // unchanged.
        String text = ResourceLoader.readRawResource(data);
        briefing.appendText(text);
        return briefing;
    }

    /**
     * @return the formatted content to display.
     */
    @Override
    public String toString() {
        return text.toString();
    }
}
