/*
 * Wraps one country Locale for the country selector. It shows the country's English name, cut to
 * 24 characters plus "..." (a 30-character name becomes 27 characters), and sorts alphabetically
 * by that shown text.
 */
package Client;

import java.util.Locale;

final class CountryItem implements Comparable
{
	private Locale locale;
	/**
	 * The ISO country code, which registration sends to the server.
	 */
	String code;
	private String label;
	
	public CountryItem(Locale locale, String code)
	{
		this.locale = locale;
		this.code = code;
		
		label = locale.getDisplayCountry(Locale.US);
		if (label.length() > 24)
			label = label.substring(0, 24) + "...";
	}
	
	public final String toString()
	{
		return label;
	}
	
	@Override
	public final int compareTo(Object obj)
	{
		CountryItem other = (CountryItem)obj;
		
		return this.toString().compareTo(other.toString());
	}
}
