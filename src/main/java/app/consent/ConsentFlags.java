/*
 * Four consent-state booleans with no logic of their own; each is false until a caller sets it.
 */
package app.consent;

public final class ConsentFlags {
    public boolean consentRequired;
    public boolean formAvailable;
    public boolean adsPersonalized;
    public boolean formShown;
}
