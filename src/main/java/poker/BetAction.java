/*
 * Maps integer bet codes to labels, colours and round icons. Codes 0 to 10 index fixed tables
 * filled in the static block, codes from sbBase up stand for a size in small blinds, and codes
 * above 40000 stand for a percentage. parseCode turns text into a code and labelOf turns it back.
 * colorOf checks Settings.colorSettings overrides before the table. Instances carry a code and an
 * amount, and equals compares both.
 */
package poker;

import Client.Settings;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class BetAction implements Serializable{

	private static final long serialVersionUID = -8743584104164613374L;
	public static final Byte CALL = 1;
	public static final Byte POT = 2;
	public static final Byte ALL_IN = 3;
	public static final Byte HALF_POT = 4;
	public static final Byte MIN = 5;
	public static final Byte BET =6;
	public static final Byte QUARTER_POT =7;
	public static final Byte DOUBLE_POT =8;
	public static final Byte THREE_QUARTER_POT =9;
	public static final Byte PERCENT =10;
	private static String[] labels;	
	public static final BetAction ACTION_HALF_POT;
	public static final BetAction ACTION_THREE_QUARTER_POT;
	public static final BetAction ACTION_CALL;
	public static final BetAction ACTION_FOLD ;
	public static final BetAction ACTION_ALL_IN ;
	public static final BetAction ACTION_BET ;
	// codes above this value are bet sizes in small blinds
	public static int sbBase = 11;
	private static Color[] colors;
	private static HashMap<Integer,Icon> iconCache = new HashMap<>();
	/**
	 * A null action gives -1, which iconFor draws in black.
	 */
	public static int codeOf(BetAction action) {
		if (action==null)
			return -1;
		return action.code;
	}
	static {		
		ACTION_HALF_POT = new BetAction(HALF_POT);
		ACTION_THREE_QUARTER_POT = new BetAction(THREE_QUARTER_POT);
		ACTION_CALL = new BetAction(CALL);
		ACTION_FOLD = new BetAction(0);
		ACTION_ALL_IN = new BetAction(ALL_IN);
		ACTION_BET = new BetAction(BET);
		
		// Both tables are sized sbBase so each code 0 to 10 has a slot; the Byte constants unbox
		// to array indexes.
		colors = new Color[sbBase];
		Color colorYellow=new Color(251,242,54);
		Color colorRed =new Color(217,87,99);
		Color colorGreen =new Color(106,190,48);
		Color colorWhite= new Color(255,255,255);
		Color colorCyan =new Color(95,205,228);
		Color colorOrange =new Color(217,160,102);
		Color colorSky =new Color(95,205,228);
		Color colorPink =new Color(215,123,186);
		colors[POT]=colorGreen;
		colors[BET]=colorGreen;
		colors[0]=colorWhite;
		colors[ALL_IN]=colorRed;
		colors[HALF_POT]=colorSky;
		colors[CALL]=colorYellow;
		colors[DOUBLE_POT]=colorOrange;		
		colors[MIN]=colorCyan;
		colors[THREE_QUARTER_POT]=colorPink;
		colors[PERCENT]=colorOrange;		
		// QUARTER_POT takes POT's colour, so it shares POT's cached icon.
		colors[QUARTER_POT]=colors[POT];
		
		
		labels = new String[sbBase];
		labels[POT]="POT";
		labels[BET]="BET";
		labels[0]="FOLD";
		labels[ALL_IN]="ALL IN";
		labels[HALF_POT]="1/2 POT";
		labels[CALL]="CALL";
		labels[DOUBLE_POT]="2 POT";
		labels[MIN]="MIN";
		labels[THREE_QUARTER_POT]="3/4 POT";
		labels[PERCENT]="%";
		labels[QUARTER_POT]="1/4 POT";
		
	}
	public int code ;
	double amount;
	public BetAction(BetAction action)
	{
		if (action==null)
			code=-1;
		else
		{
			this.code=action.code;
			this.amount = action.amount;
		}
	}
	public BetAction(int code)
	{
		this.code=code;
	}
	/**
	 * amount is compared with ==, so instances match only on identical doubles.
	 */
	public final boolean equals (Object obj)
	{
		if (code==((BetAction)obj).code)
			if (amount==((BetAction)obj).amount)
				return true;
		return false;
	}
	public static String describe(BetAction action) {
		return labelOf(action.code);
	}

	public static int parseCode(String s)
	{		
		// "25%" gives 40025, and "4 sb" gives 11 + 4 = 15. A lone "%" skips this branch and
		// matches the "%" label, code 10. Other text is matched case-insensitively against the
		// labels, and -1 means no match.
		if (s.endsWith("%") && s.length() > 1)
		{
			return 40000 + Integer.parseInt( s.substring(0,s.length()-1));
		}
		else if (s.endsWith("sb"))
		{
			return sbBase+ Integer.parseInt(s.substring(0,s.length()-2).trim());
		}
		else
			for (int i =0; i < labels.length; i++)
			{	
			if (s.equalsIgnoreCase(labels[i].trim()))
				return i;
			}
		return -1;
	}
	public static Icon iconFor(int code )
	{
		Color color = code==-1 ? Color.black : colorOf(code);
		if (color==null)
		{
			System.out.println("bug: " + code);
			color= Color.black;
		}
		// Icons are cached by RGB value, so every code sharing a colour shares one icon.
		int key = color.getRGB();
		if (iconCache.containsKey(key))
			return iconCache.get(key);
		// A 26 by 24 image holds a 20-pixel circle, filled in the colour and then outlined in
		// black.
		BufferedImage bi = new BufferedImage(26,24, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = bi.createGraphics();
		g.setColor(color);	
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.fillOval(1, 1, 20, 20);
		g.setColor(Color.black);
		g.setStroke(new BasicStroke(2));
		g.drawOval(1, 1, 20, 20);
		Icon i = new ImageIcon(bi);
		iconCache.put(key, i);
		return i;
		
	}
	public static Color colorOf(int code)
	{
		if (Settings.colorSettings!=null&&Settings.colorSettings.containsKey(code))
			return Settings.colorSettings.get(code);
		// Every code from sbBase up, percent codes included, is drawn orange unless overridden in
		// settings.
		if (code>=sbBase)
			return colorOrange();
		else
			return colors[code];
	}
	private static Color colorOrange() {
		return new Color(217,160,102);
	}
	
	/**
	 * Codes from sbBase up name their bet in small blinds: sbBase itself gives "0 sb".
	 */
	public static String labelOf(int code)
	{
		// Percent codes are tested first because they also exceed sbBase; 40025 gives "25%" and 15
		// gives "4 sb".
		if (code >40000)
			return String.valueOf((code-40000)) + "%";
		else if (code >=sbBase)
			return String.valueOf((code-sbBase)) + " sb";
		else
			return labels[code];
	}
}
