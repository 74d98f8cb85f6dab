package nl.veltabex.pnfce.full;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import nl.veltabex.pacf.PNFActivity;
import nl.veltabex.platform.edition.Edition;
import nl.veltabex.platform.edition.FullEdition;

/**
 * Entry activity of the full edition; installs the edition and starts the game
 *
 */
public class BootStrapActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The edition must be set before the game activity starts. finish() takes this activity
		// off the back stack, so Back does not return here.
		Edition.current = new FullEdition();

		Intent intent = new Intent(this, PNFActivity.class);
		startActivity(intent);
		finish();
	}
}
