/*
 * Holds app-wide settings in static fields: a flag that filter checks, a user preference node, the
 * data folder stored in it, and per-action colours read from settings.txt in that folder. Static
 * initialisers run in declaration order, so prefs and folder are set before loadSettings reads
 * folder. setFolder saves the new path and reloads the colours, which are null when the file is
 * absent or cannot be read.
 */
package Client;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.prefs.Preferences;

import poker.BetAction;

public final class Settings {
	public static boolean enabled = true;
	public static Preferences prefs = Preferences.userRoot()
			.node("MonkerViewer");
	public static File folder = new File(prefs.get("folder", ""));
	public static HashMap<Integer, Color> colorSettings = loadSettings();

	private static HashMap<Integer, Color> loadSettings() {
		File settingsFile = new File(folder, "settings.txt");
		if (!settingsFile.exists()) {
			return null;
		}
		try (BufferedReader reader = new BufferedReader(new FileReader(
				settingsFile))) {
			HashMap<Integer, Color> settings = new HashMap<>();
			String line = "";

			// Each line is parsed on its own; a line without '=', with missing or non-numeric
			// parts, or with a component outside 0 to 255 is printed and skipped, and reading goes
			// on.
			while (line != null) {
				line = reader.readLine();
				if (line == null) {
					break;
				}
				try {
					// Format: action=r,g,b
					String[] s = line.split("=");
					int val = BetAction.parseCode(s[0].trim());
					String[] c = s[1].trim().split(",");
					Color col = new Color(Integer.parseInt(c[0].trim()),
							Integer.parseInt(c[1].trim()),
							Integer.parseInt(c[2].trim()));
					// When a later line has the same action code, it replaces the earlier colour.
					settings.put(val, col);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			return settings;
		} catch (FileNotFoundException e1) {
			// Also covers the file disappearing between the exists check and the open.
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void setFolder(String folder1) {
		folder = new File(folder1);
		prefs.put("folder", folder1);
		// Reloaded after the path is stored, so colorSettings always matches the new folder.
		colorSettings = loadSettings();
	}
}
