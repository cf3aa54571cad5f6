/*
 * Checks how LanguageResourceLoader picks a locale from a language code and the user's locale, and
 * how it reads values from that locale's bundle.
 */
package languageresource;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

public class LanguageResourceLoaderTest
{
	@Test
	public void setLocaleChoosesBulgarianTheUsersAnAvailableOrANewLocale()
	{
		LanguageResourceLoader lrl = new LanguageResourceLoader();
		// Bulgarian is expected as bg_BG even for a US user, while for German the user's own
		// German locale is kept.
		lrl.setLocale("bg", Locale.US);
		assertEquals(new Locale("bg", "BG"), lrl.getLocale());
		lrl.setLocale("de", Locale.GERMANY);
		assertEquals(Locale.GERMANY, lrl.getLocale());
		// Only the language is checked, since which French locale comes back is not fixed here.
		lrl.setLocale("fr", Locale.US);
		assertEquals("fr", lrl.getLocale().getLanguage());
		// An unknown code with no user locale becomes a locale of that language with no country.
		lrl.setLocale("xq", null);
		assertEquals(new Locale("xq", ""), lrl.getLocale());
	}
	
	@Test
	public void bundleOfTheLocaleGivesItsValues()
	{
		LanguageResourceLoader lrl = new LanguageResourceLoader();
		lrl.setLocale(lrl.createLocaleLanguage("bg", "bg"));
		assertEquals("Zdravei", lrl.getLanguageValueFor(lrl.createResourceBundleFor("texts"), "greeting"));
		// The unknown code xq still gets the English greeting, and a null bundle gives null rather
		// than throwing.
		assertEquals("Hello", lrl.getLanguageValueFor(lrl.createResourceBundleFor("texts", lrl.createLocaleLanguage("xq")), "greeting"));
		assertNull(lrl.getLanguageValueFor(null, "greeting"));
	}
}
