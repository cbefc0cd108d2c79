package beldetia.marvin.io;

import beldetia.struc.Molecule;

/** The base of export modules: each converts one molecule per convert call to its format. */
public abstract class MolExportModule
{
	protected StringBuffer stringBuffer = new StringBuffer();

	/** Starts the output and returns its header, null where the format has none. */
	public Object open(String fmtopts) throws MolExportException {
		stringBuffer.setLength(0);
		return null;
	}

	public abstract Object convert(Molecule mol) throws MolExportException;
}
