/*
 * Holds the sixteen award ribbon textures, eight for each side, both as static fields and as list
 * entries. loadRibbons must run before setRibbonsVisible, because it fills the static fields that
 * method reads. It obtains every texture, turns mipmaps off, hides the textures and appends them
 * in a fixed order. findRibbon matches an award's image resource against texture keys.
 */
package nl.veltabex.pacf;

import java.util.ArrayList;
import java.util.Iterator;

import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.android.render.TextureCache;
import nl.veltabex.pacf.awards.Award;
import nl.veltabex.logging.Log2;
import nl.veltabex.resources.DrawableIds;

public class RibbonList extends ArrayList<Texture> 
{
	/**
	 * These fields are static, so every RibbonList shares the sixteen slots. The latest
	 * loadRibbons call sets them, and setRibbonsVisible on any instance acts on them.
	 */
	private static Texture usaAsiaRibbon;
	private static Texture usaPurpleHeart;
	private static Texture usaAirMedal;
	private static Texture usaBronzeStar;
	private static Texture usaSilverStar;
	private static Texture usaFlyCross;
	private static Texture usaUnitCitation;
	private static Texture usaHonor;

	private static Texture ijnAsiaRibbon;
	private static Texture ijnPurpleHeart;
	private static Texture ijnAirMedal;
	private static Texture ijnBronzeStar;
	private static Texture ijnSilverStar;
	private static Texture ijnFlyCross;
	private static Texture ijnUnitCitation;
	private static Texture ijnHonor;
	
	
	/**
	 * Looks up the loaded ribbon texture for the given award.
	 * 
	 * @return the texture, or null when none matches
	 */
	public Texture findRibbon(Award a)
	{
		// Searches the shared list in ViewAwardsScreen.background, not this instance. It returns
		// the first texture whose key equals the award's image resource under ==, or null when
		// none matches.
		Iterator<Texture> iTexture = ViewAwardsScreen.background.iterator();
		while(iTexture.hasNext())
		{
			Texture tex = iTexture.next();
			if(tex.getKey()==a.getImageRes())
			{ return tex; }
		}
		Log2.setVerbose(false);
		return null;
	}
	
	public void loadRibbons(TextureCache rm)
	{	
		//U.S.N
		usaAsiaRibbon = rm.obtainTexture(DrawableIds.usa_asia_ribbon,"asiaRibbon",-1);
		usaPurpleHeart = rm.obtainTexture(DrawableIds.usa_purpleheart,"pheart",-1);
		usaAirMedal = rm.obtainTexture(DrawableIds.usa_air_medal,"airMedal",-1);
		usaBronzeStar = rm.obtainTexture(DrawableIds.usa_bronze_star,"bronzeStar",-1);
		usaSilverStar = rm.obtainTexture(DrawableIds.usa_silver_star,"silverstart",-1);
		usaFlyCross = rm.obtainTexture(DrawableIds.usa_fly_cross,"flyCross",-1);
		usaUnitCitation = rm.obtainTexture(DrawableIds.usa_unit_citation,"unitCitation",-1);
		usaHonor = rm.obtainTexture(DrawableIds.usa_honor,"honor",-1);
		
		//I.J.N		
		ijnAsiaRibbon = rm.obtainTexture(DrawableIds.ijn_asia_ribbon,"ijn_asiaRibbon",-1);
		// The I.J.N. ribbons after the Asia one map in order to the ijn_class1 to ijn_class7
		// drawables.
		ijnPurpleHeart = rm.obtainTexture(DrawableIds.ijn_class1,"ijn_pheart",-1);
		ijnAirMedal = rm.obtainTexture(DrawableIds.ijn_class2,"ijn_airMedal",-1);
		ijnBronzeStar = rm.obtainTexture(DrawableIds.ijn_class3,"ijn_bronzeStar",-1);
		ijnSilverStar = rm.obtainTexture(DrawableIds.ijn_class4,"ijn_silverstart",-1);
		ijnFlyCross = rm.obtainTexture(DrawableIds.ijn_class5,"ijn_flyCross",-1);
		ijnUnitCitation = rm.obtainTexture(DrawableIds.ijn_class6,"ijn_unitCitation",-1);
		ijnHonor = rm.obtainTexture(DrawableIds.ijn_class7,"ijn_honor",-1);
		
		usaUnitCitation.setMipmaps(false);
		usaSilverStar.setMipmaps(false);
		usaPurpleHeart.setMipmaps(false);
		usaHonor.setMipmaps(false);
		usaFlyCross.setMipmaps(false);
		usaBronzeStar.setMipmaps(false);
		usaAsiaRibbon.setMipmaps(false);
		usaAirMedal.setMipmaps(false);
		ijnUnitCitation.setMipmaps(false);
		ijnSilverStar.setMipmaps(false);
		ijnPurpleHeart.setMipmaps(false);
		ijnHonor.setMipmaps(false);
		ijnFlyCross.setMipmaps(false);
		ijnBronzeStar.setMipmaps(false);
		ijnAsiaRibbon.setMipmaps(false);
		ijnAirMedal.setMipmaps(false);
		
		// Hiding comes before the adds and needs all sixteen static fields assigned above.
		this.setRibbonsVisible(false);
		// U.S.N. textures go in first, then I.J.N., in the same rank order. On an empty list this
		// gives indexes 0 to 7 for U.S.N. and 8 to 15 for I.J.N.; calling again appends another
		// sixteen.
		this.add(usaAsiaRibbon);
		this.add(usaPurpleHeart);
		this.add(usaAirMedal);
		this.add(usaBronzeStar);
		this.add(usaSilverStar);
		this.add(usaFlyCross);
		this.add(usaUnitCitation);
		this.add(usaHonor);
		this.add(ijnAsiaRibbon);
		this.add(ijnPurpleHeart);
		this.add(ijnAirMedal);
		this.add(ijnBronzeStar);
		this.add(ijnSilverStar);
		this.add(ijnFlyCross);
		this.add(ijnUnitCitation);
		this.add(ijnHonor);
	}
	
	/**
	 * Acts on the static textures, so it throws NullPointerException if called before loadRibbons.
	 */
	public void setRibbonsVisible(boolean visible)
	{
		usaAsiaRibbon.setVisible(visible);
		usaPurpleHeart.setVisible(visible);
		usaAirMedal.setVisible(visible);
		usaBronzeStar.setVisible(visible);
		usaSilverStar.setVisible(visible);
		usaFlyCross.setVisible(visible);
		usaUnitCitation.setVisible(visible);
		usaHonor.setVisible(visible);
		
		ijnAsiaRibbon.setVisible(visible);
		ijnPurpleHeart.setVisible(visible);
		ijnAirMedal.setVisible(visible);
		ijnBronzeStar.setVisible(visible);
		ijnSilverStar.setVisible(visible);
		ijnFlyCross.setVisible(visible);
		ijnUnitCitation.setVisible(visible);
		ijnHonor.setVisible(visible);
	}
}
