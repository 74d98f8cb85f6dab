/*
 * Loadout screen that drives a LoadoutController and four buttons for plane, count, weapon and
 * play. The constructor creates the controller, registers itself as the world's update listener,
 * builds the widgets, wires the button listeners and refreshes. Listeners change the selection or
 * the count and then call refresh, which re-clamps the count and redraws the labels. confirm
 * writes the count, the plane and the optional ammo into the ResourceSlot and runs onConfirm; back
 * runs onCancel; attachTo maps gamepad select, A and start.
 */
package nl.veltabex.pacf.hangar;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.core.GameWorld;
import nl.veltabex.core.MogaInput;
import nl.veltabex.core.ValueListener;
import nl.veltabex.core.WorldScreen;
import nl.veltabex.core.listener.ViewAttachListener;
import nl.veltabex.gfx.android.widget.Controls;
import nl.veltabex.gfx.android.widget.TextButton;
import nl.veltabex.gfx.android.widget.TextView2;
import nl.veltabex.gfx.android.widget.Visibility;
import nl.veltabex.gfx.android.widget.EmptyButtonListener;
import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.filter.AvailabilityDisplay;
import nl.veltabex.pacf.game.missions.builders.ResourceSlot;
import nl.veltabex.pacf.resources.AircraftStock;
import nl.veltabex.pacf.resources.ResourceAvailability;
import nl.veltabex.pacf.resources.WeaponStock;
import nl.veltabex.res.R;

public class LoadoutScreen extends WorldScreen implements ValueListener
{
    private final ResourceAvailability resources;
    private final ResourceSlot          missionBuilder;
    private final Runnable              onConfirm;
    private final Runnable              onCancel;

    /**
     * When false, the weapon button is hidden, confirm passes a null secondary resource, and the
     * ammo count does not limit the aircraft count.
     */
    private final boolean showCallsign;
    private final int     titleId;

    /**
     * selectedCount is what is shown and confirmed. pendingCount remembers the last count the
     * player chose, so clampCount can restore it after a temporary limit.
     */
    private       int                 selectedCount = 2;
    private       int                 pendingCount  = selectedCount;
    final         LoadoutController   loadout;

    private TextButton       playButton;
    private TextButton         planeButton;
    private TextButton          weaponButton;
    private TextButton        countButton;
    private TextView2          headerLabel;
    private TextView2            callsignLabel;
    private AvailabilityDisplay touchHandler;

    /**
     * Create a new loadout widget
     *
     * @param titleId           resource id for the title text
     * @param resources         resources for the mission
     * @param missionBuilder                builder to build the mission with
     * @param onConfirm         called when the user confirmed a loadout selection
     * @param onCancel          called when the user selected no loadout
     * @param showCallsign      true to also select ammo
     */
    public LoadoutScreen( int titleId, ResourceAvailability resources, ResourceSlot missionBuilder, Runnable onConfirm, Runnable onCancel, boolean showCallsign )
    {
        // store parameters
        this.showCallsign   = showCallsign;
        this.titleId        = titleId;
        this.resources      = resources;
        this.missionBuilder = missionBuilder;
        this.onConfirm      = onConfirm;
        this.onCancel       = onCancel;

        // start listening to the hangar
        loadout                    = new LoadoutController( resources );
        // Routes the world's value updates to onValueChanged, which runs controller input, the
        // widgets and the loadout update in that order.
        loadout.getScene().updateListener = this;

        // create our controls
        createButtons();
        headerLabel.setText( AppGlobals.activity.getString( titleId ) );

        // hook up listeners to the buttons
        playButton.setListener( new ConfirmListener( this ) );
        if( showCallsign )
            weaponButton.setListener( new AmmoListener( this ) );
        else
            weaponButton.setVisibility( Visibility.HIDDEN );

        planeButton.setListener( new PlaneListener( this ) );
        countButton.setListener( new CountListener( this ) );

        // update label
        callsignLabel.setText( "Callsign: " + missionBuilder.getName() );
        // refresh reads the selected plane, so the controller must already hold a selection when
        // the constructor reaches this call.
        refresh();
    }

    final void confirm()
    {
        missionBuilder.setCount( selectedCount );
        AircraftStock p   = loadout.getSelectedPlane();

        if( showCallsign )
            missionBuilder.setSecondaryResource( loadout.getSelectedAmmo() );
        else
            missionBuilder.setSecondaryResource( (WeaponStock) null );

        missionBuilder.setPrimaryResource( p );

        // report the confirmed loadout
        onConfirm.run();
    }

    final void decrementCount()
    {
        int  availableCount = loadout.getSelectedPlane().getCount();

        // Going below zero wraps to the selected plane's full count; for example, 0 becomes 3 with
        // three aircraft. refresh then clamps it to at most 4 and, when ammo is shown, to the ammo
        // count.
        selectedCount--;
        if( selectedCount < 0 )
            selectedCount = availableCount;

        pendingCount = selectedCount;
        refresh();
    }

    final void incrementCount()
    {
        int  availableCount = loadout.getSelectedPlane().getCount();

        selectedCount++;
        pendingCount = selectedCount;

        // Going past 4 or past the plane's count wraps to 0; for example, with 3 aircraft, 3
        // becomes 4 and wraps to 0.
        if( selectedCount > 4 || selectedCount > availableCount )
            pendingCount = selectedCount = 0;

        refresh();
    }


    public GameWorld getScene() {
        return loadout.getScene();
    }

    /**
     * create and configure the loadout screen's widgets
     */
    public void createButtons()
    {
        // use an availability wrapper
        touchHandler = new AvailabilityDisplay( this );

        // buttons
        playButton  = new TextButton( "play", 0 );
        countButton = new TextButton( "count", 0 );
        weaponButton  = new TextButton( "weapon", 0 );
        planeButton = new TextButton( "plane", 0 );

        // set up button offsets
        planeButton.setOffset( 12.5f, 10.0f );
        countButton.setOffset( 37.5f, 10.0f );
        weaponButton.setOffset( 62.5f, 10.0f );
        playButton.setOffset( 87.5f, 10.0f );
        planeButton.setSize( 22.0f, 10.0f, false );
        countButton.setSize( 22.0f, 10.0f, false );
        weaponButton.setSize( 22.0f, 10.0f, false );
        playButton.setSize( 22.0f, 10.0f, false );

        // add buttons to the screen
        addWidget( planeButton );
        addWidget( countButton );
        addWidget( weaponButton );
        addWidget( playButton );

        // make buttons focusable
        addFocusable( planeButton );
        addFocusable( countButton );
        addFocusable( weaponButton );
        addFocusable( playButton );

        // labels
        headerLabel   = TextView2.createFixed( 50, "header", 0 );
        callsignLabel = TextView2.createFixed( 50, "callsign", 0 );
        headerLabel.setOffset( 10.0f, 90.0f );
        headerLabel.wrapToWidth( 7.0f );
        callsignLabel.setOffset( 10.0f, 85.0f );
        callsignLabel.wrapToWidth( 5.0f );
        addWidget( headerLabel );
        addWidget( callsignLabel );
    }

    /**
     * update the text and colors on the display
     */
    final void refresh()
    {
        clampCount();

        // set aircraft type
        planeButton.setText( loadout.getSelectedPlane().getType().displayName );

        // set ammo type
        if( showCallsign )
        {
            weaponButton.setText( loadout.getAmmoTypeName() );
            weaponButton.setVisibility( Visibility.VISIBLE );
        }
        else
        {
            weaponButton.setVisibility( Visibility.HIDDEN );
        }

        countButton.setText( Integer.toString( selectedCount ) + "x" );

        // update availability
        int id = selectedCount != 0 ? R.string.ButtonOk : R.string.button_cancel;
        playButton.setText( MessageLog.formatString( id, null ) );
        touchHandler.setAvailability( resources );
    }

    @Override
    public void onValueChanged( float dt )
    {
        // update controllers
        MogaInput.update();

        // update widgets
        updateWidgets( dt, false );

        // update loadout
        loadout.update( dt );
    }

    private void clampCount()
    {
        // The cap is the smaller of 4 and the plane's count. pendingCount restores an earlier
        // choice: with pending 3, a 1-aircraft plane clamps the count to 1, and switching back to
        // one with 4 raises it to 3 again.
        int maxCount = 4;
        int availableCount = loadout.getSelectedPlane().getCount();
        if( availableCount <= 4 )
            maxCount = availableCount;

        if( pendingCount > selectedCount )
            selectedCount = pendingCount;
        if( selectedCount > maxCount )
            selectedCount = maxCount;
        if( showCallsign )
        {
            // The ammo count also caps the number, so 2 rockets limit the count to 2.
            availableCount = loadout.getSelectedAmmo().getCount();
            if( selectedCount > availableCount )
                selectedCount = availableCount;
        }
    }

    @Override
    public void attachTo( ViewAttachListener parent )
    {
        super.attachTo( parent );

        // map gamepad buttons
        Runnable  back   = new BackPressedTask( this );
        // The select button posts the back-press to the UI thread, A confirms, and start opens the
        // menu for this screen's owner.
        EmptyButtonListener            target = new UiThreadTask( this, back );
        Controls.buttonSelect.setListener( target );
        Controls.buttonA.setListener( new LaunchListener( this ) );
        Controls.buttonStart.setListener( new ActivityLauncher( this ) );
    }

    /**
     * Back cancels the loadout through onCancel without writing anything to the ResourceSlot.
     */
    @Override
    public void onBackPressed()
    {
        // player pressed back
        onCancel.run();
    }

    @Override
    protected GameWorld getWorld() {
        return getScene();
    }
}
