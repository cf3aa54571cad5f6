/*
 * Holds a Locale chosen from a language code and uses it to load ResourceBundles and look up their
 * strings.
 */
package languageresource;

import java.io.Serializable;
import java.util.Locale;
import java.util.ResourceBundle;

public class LanguageResourceLoader implements Serializable
{
	/**
	 * Null until a setLocale call; if createResourceBundleFor(String) runs first, it passes null
	 * to getBundle, which throws NullPointerException.
	 */
	private Locale loaderLocale = null;
	
	public LanguageResourceLoader()
	{
		
	}
	
	public void setLocale(Locale locale)
	{
		this.loaderLocale = locale;
	}
	
	public Locale getLocale()
	{
		return this.loaderLocale;
	}
	
	/**
	 * Picks a locale in this order: "bg" always becomes bg_BG; otherwise the user's locale if its
	 * language matches, else the first JVM-available locale with that language, else a
	 * language-only Locale. A null language throws NullPointerException.
	 */
	public void setLocale(String language, Locale userLocale)
	{
		if (language.equals("bg"))
		{
			setLocale(new Locale("bg","BG"));
			return;
		}
	
		if (userLocale != null && userLocale.getLanguage().equals(language))
			setLocale(userLocale);
		else
		{
			Locale[] avails = Locale.getAvailableLocales();
			for (int i=0; i < avails.length; i++)
			{
				if (avails[i].getLanguage().equals(language))
				{
					setLocale(avails[i]);
					return;
				}
			}
			
			setLocale(new Locale(language,""));
		}
	}
	
	public ResourceBundle createResourceBundleFor(String propertiesFileName)
	{
		return createResourceBundleFor(propertiesFileName,getLocale());
	}
	
	public ResourceBundle createResourceBundleFor(String propertiesFileName, Locale locale)
	{
		return ResourceBundle.getBundle(propertiesFileName,locale);
	}
	
	public String getLanguageValueFor(ResourceBundle rb, String key)
	{
		if (rb == null)
			return null;
			
		// A missing key throws MissingResourceException instead of returning null.
		return rb.getString(key);
	}
	
	public Locale createLocaleLanguage(String language)
	{
		return new Locale(language,"");
	}
	
	public Locale createLocaleLanguage(String language, String country)
	{
		return new Locale(language,country.toUpperCase());
	}
	
}
