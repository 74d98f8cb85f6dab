package nl.veltabex.platform.edition;

/**
 * The full edition, installed by pnfce.full.BootStrapActivity.
 */
public class FullEdition extends Edition
{
}
