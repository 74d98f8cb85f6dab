/*
 * Builds twelve HangarLamps in three rows of four. The rows sit at bank 0, -4.1301 and 4.5958,
 * each with the same four pitch values. render updates every lamp with the up vector, then writes
 * the pitch into the first lamp's bounds maximum, to which every later lamp was translated when it
 * was created.
 */
package nl.veltabex.pacf.hangar;

import java.util.ArrayList;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.SceneNode;

class PitchLadder {
    private final SceneNode gfxNode;
    private final ArrayList<HangarLamp> lines = new ArrayList<>();
    private HangarLamp firstLine;

    public PitchLadder(SceneNode gfxNode) {
        this.gfxNode = gfxNode;
        buildLines();
    }

    public void render(Vector3 upVector, float pitch) {
        for (int i = 0; i < lines.size(); this.lines.get(i).update(upVector), i++);
        this.firstLine.getLampModel().getBoundsMax().y = pitch;
    }

    private void addPitchLine(float bank, float pitch, float anchor) {
        HangarLamp pl = new HangarLamp(this.gfxNode, bank, pitch, anchor);

        // The first lamp built becomes the reference that every later lamp is translated to.
        if (firstLine == null) {
            firstLine = pl;
        } else {
            pl.getLampModel().setTranslation(firstLine.getLampModel().getBoundsMax());
        }

        lines.add(pl);
    }

    private void buildLines() {
        addPitchRow(0);
        addPitchRow(-4.1301f);
        addPitchRow(4.5958f);
    }

    private void addPitchRow(float bank) {
        addPitchLine(bank, 3.073f, 4.9523f);
        addPitchLine(bank, 9.2598f, 4.9523f);
        addPitchLine(bank, 15.1037f, 4.9523f);
        addPitchLine(bank, 20.9201f, 4.9523f);
    }
}
