package beldetia.formats;

import java.io.IOException;

/** Thrown when the input is not in the expected molecule file format. */
public class MolFormatException extends IOException
{
	public MolFormatException(String message) {
		super(message);
	}
}
