/*
 * Sorts the default locale into scripts: zh with Hant script, or with country TW, HK or MO, is
 * traditional; any other zh, such as zh-CN, is simplified.
 */
package unnamed;

import java.util.Locale;

/**
 * Tells the Chinese scripts apart from the default Locale.
 */
public class LanguageUtil {

	public static boolean isSimplifiedChinese() {
		return Locale.getDefault().getLanguage().equals("zh") && !isTraditionalChinese();
	}

	public static boolean isTraditionalChinese() {
		Locale locale = Locale.getDefault();
		String country = locale.getCountry();
		return locale.getLanguage().equals("zh") && (locale.getScript().equals("Hant")
				|| country.equals("TW") || country.equals("HK") || country.equals("MO"));
	}
}
