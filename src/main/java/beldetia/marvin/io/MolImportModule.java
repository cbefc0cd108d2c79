package beldetia.marvin.io;

import beldetia.formats.MolInputStream;
import beldetia.struc.Molecule;

import java.io.IOException;

/** The base of import modules: each reads one molecule per readMol call from its stream. */
public abstract class MolImportModule
{
	public abstract void initMolImport(MolInputStream mis) throws IOException;

	/** Reads the next molecule into mol; returns false at the end of the input. */
	public abstract boolean readMol(Molecule mol) throws IOException;

	public abstract Molecule createMol();
}
