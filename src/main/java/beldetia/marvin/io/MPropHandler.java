package beldetia.marvin.io;

import java.util.Map;

/** Reads molecule properties as text. */
public class MPropHandler
{
	/** Returns the property's text, or null where there is none. */
	public static String convertToString(Map<String, String> props, String key) {
		return props.get(key);
	}
}
