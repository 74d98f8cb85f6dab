/*
 * Shows the player's medals in a 3D scene. The constructor places a Continue button and a hidden
 * no-medals label and configures a shared camera; show rebuilds the scene on every visit with a
 * flag and one medal per earned award, and hide switches the ribbon background off again. Each
 * value update polls the MOGA controller before updating the screen. Back and Continue both hand
 * control to the ad state with no follow-up action.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.GameWorld;
import nl.veltabex.core.MogaInput;
import nl.veltabex.core.WorldScreen;
import nl.veltabex.core.ValueListener;
import nl.veltabex.core.camera.WorldCamera;
import nl.veltabex.core.listener.ViewAttachListener;
import nl.veltabex.gfx.android.widget.ScrollDirection;
import nl.veltabex.gfx.android.widget.TextButton;
import nl.veltabex.gfx.android.widget.TextView2;
import nl.veltabex.gfx.android.widget.Visibility;
import nl.veltabex.pacf.awards.Award;
import nl.veltabex.pacf.awards.AwardList;
import nl.veltabex.pacf.awards.IjnAwards;
import nl.veltabex.pacf.awards.UsaAwards;

/**
 * Full-view screen allowing users to view their medals.
 * 
 */
public class ViewAwardsScreen extends WorldScreen implements ValueListener {

    /**
     * Static, so the ribbon list is shared by all instances of this screen.
     */
    protected static RibbonList background = new RibbonList();

    private static WorldCamera awardCamera = new WorldCamera();
    private final TextButton continueButton;
    private final TextView2 noMedalsLabel;

    private final GameWorld scene = new GameWorld("ViewAwards");

    public ViewAwardsScreen() {
        continueButton = new TextButton("Continue...", 0);
        continueButton.setSize(30, 10, false);
        continueButton.setOffset(50, 10);
        addItem(continueButton);
        addFocusable(continueButton);
        continueButton.setListener(new ContinueClickListener2(this));
        noMedalsLabel = TextView2.createLabel("No medals won yet...", 0);
        noMedalsLabel.setScale(0.7f);
        noMedalsLabel.setOffset(50, 50);
        noMedalsLabel.setScrollDirection(ScrollDirection.BOTH);
        noMedalsLabel.wrapToWidth(7);
        noMedalsLabel.setVisibility(Visibility.HIDDEN);
        addItem(noMedalsLabel);
        // The camera is static, so each construction rewrites the same shared settings.
        awardCamera.farDistance = 200;
        awardCamera.nearDistance = 1;
        awardCamera.fieldOfView = 90;
        awardCamera.position.set(0, -20, 0);
        awardCamera.target.set(0, 0, 0);
    }

    @Override
    public void onValueChanged(float value) {
        MogaInput.update();
        update(value, true);
    }

    @Override
    public void show(ViewAttachListener listener) {
        // Turned on before super.show, matching hide, which turns them off after super.hide.
        background.setRibbonsVisible(true);
        // The scene is reset and repopulated on every show, so the medals follow the current award
        // state.
        scene.reset();
        scene.getUpdater().setActive(false);
        scene.setState(awardCamera);
        scene.setTimeScale(0.5f);

        new EntityFlag(GameAssets.gameState.getPlayerEntity(), 110f, 150f, -20f, 100f, 90f).spawn();

        // Team 0 selects the USA award list; any other team value selects the IJN list.
        final AwardList awards = GameAssets.gameState.getPlayerEntity().getTeam() == 0 ? UsaAwards.awards : IjnAwards.awards;
        boolean hasMedals = false;
        for (int i = 0; i < awards.size(); i++) {
            final Award award = awards.get(i);
            if (award.isAwarded()) {
                // Rows of four, x stepping by 4 from -6: index 5 gives x = -6 + 1*4 = -2; indices
                // 0 to 3 use y = 2.5 and every index from 4 up uses y = -2.5.
                final float x = -6+(i % 4)*4;
                final float y = i >= 4 ? -2.5f : 2.5f;
                // The third argument grows by 0.1 per list index, so it follows position in the
                // award list, not the number of earned awards.
                new EntityMedal(background.findRibbon(award), x, y, i*0.1f, 0).spawn();
                hasMedals = true;
            }
        }
        // The label shows only when no award in the list is awarded, including when the list is
        // empty.
        noMedalsLabel.setVisibility(hasMedals ? Visibility.HIDDEN : Visibility.VISIBLE);

        super.show(listener);
    }

    @Override
    public void hide() {
        super.hide();
        background.setRibbonsVisible(false);
    }

    @Override
    public void onBack() {
        // Same action as the Continue button.
        PNFActivity.adState.runAfterAds(null);
    }

    @Override
    protected GameWorld getTitle() {
        return scene;
    }

}
