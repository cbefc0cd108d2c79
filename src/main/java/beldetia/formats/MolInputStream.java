/*
 * Decodes a byte stream as UTF-8 and hands it out one line at a time.
 */
package beldetia.formats;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** A molecule file's input, read line by line. */
public class MolInputStream
{
	private final BufferedReader reader;

	public MolInputStream(InputStream in) {
		reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
	}

	/**
	 * Returns the next line without its terminator, or null once the input is used up.
	 */
	public String readLine() throws IOException {
		return reader.readLine();
	}
}
