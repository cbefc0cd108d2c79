package beldetia.marvin.io.formats.smiles;

import beldetia.formats.MolFormatException;
import beldetia.formats.MolInputStream;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;

import org.openscience.cdk.exception.InvalidSmilesException;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.interfaces.IBond;
import org.openscience.cdk.silent.SilentChemObjectBuilder;
import org.openscience.cdk.smiles.SmilesParser;

/** Reads SMILES and CXSMILES strings with the CDK. */
public class CxsmilesImport
{
	private final SmilesParser parser = new SmilesParser(SilentChemObjectBuilder.getInstance());

	public void initMolImport(MolInputStream mis) {
		// The caller reads the stream; SMILES strings come in through readMol(String, Molecule).
	}

	/** Adds the atoms and bonds of the SMILES to mol, in the SMILES atom order. */
	public boolean readMol(String smiles, Molecule mol) throws MolFormatException {
		IAtomContainer ac;
		try {
			// Aromatic SMILES comes back kekulized: bond orders 1 and 2.
			ac = parser.parseSmiles(smiles);
		} catch (InvalidSmilesException e) {
			throw new MolFormatException(e.getMessage());
		}
		int first = mol.getAtomCount();
		for (IAtom ca : ac.atoms()) {
			MolAtom a = new MolAtom(ca.getAtomicNumber(), ca.getFormalCharge(), ca.getImplicitHydrogenCount());
			// A CXSMILES radical (|^1:0|) gives the number of unpaired electrons.
			a.setRadical(ac.getConnectedSingleElectronsCount(ca));
			mol.add(a);
		}
		for (IBond b : ac.bonds()) {
			mol.add(new MolBond(mol.getAtom(first + b.getBegin().getIndex()),
					mol.getAtom(first + b.getEnd().getIndex()), b.getOrder().numeric()));
		}
		return true;
	}
}
