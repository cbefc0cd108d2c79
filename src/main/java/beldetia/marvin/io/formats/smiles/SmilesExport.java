package beldetia.marvin.io.formats.smiles;

import beldetia.marvin.io.MolExportException;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;

import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.interfaces.IBond;
import org.openscience.cdk.silent.SilentChemObjectBuilder;
import org.openscience.cdk.smiles.SmiFlavor;
import org.openscience.cdk.smiles.SmilesGenerator;

import java.util.Map;

/** Writes non-canonical, Kekule SMILES with the CDK, keeping the atom order where SMILES allows. */
public class SmilesExport
{
	// The lowest default valences of the elements that SMILES writes without brackets.
	private static final Map<Integer, int[]> VALENCES = Map.of(5, new int[] {3}, 6, new int[] {4},
			7, new int[] {3, 5}, 8, new int[] {2}, 15, new int[] {3, 5}, 16, new int[] {2, 4, 6},
			9, new int[] {1}, 17, new int[] {1}, 35, new int[] {1}, 53, new int[] {1});

	private final SmilesGenerator generator = new SmilesGenerator(SmiFlavor.Generic);
	private int[] smilesAtomOrder;

	public void open(String fmtopts) {
		// No options: the output is always generic SMILES.
	}

	public String toSMILES(Molecule mol) throws MolExportException {
		IAtomContainer ac = SilentChemObjectBuilder.getInstance().newAtomContainer();
		for (int i = 0; i < mol.getAtomCount(); ++i) {
			MolAtom a = mol.getAtom(i);
			IAtom ca = ac.newAtom(a.getAtno(), a.getImplicitHcount());
			ca.setFormalCharge(a.getCharge());
		}
		for (int i = 0; i < mol.getBondCount(); ++i) {
			MolBond b = mol.getBond(i);
			ac.newBond(ac.getAtom(mol.indexOf(b.getAtom1())), ac.getAtom(mol.indexOf(b.getAtom2())),
					IBond.Order.values()[b.getOrder() - 1]);
		}
		// An uncharged attachment atom is written without brackets, as the importer read it: it gets
		// the hydrogens that the lowest default valence of its element leaves beside its bonds.
		for (int i = 0; i < mol.getAtomCount(); ++i) {
			MolAtom a = mol.getAtom(i);
			int[] valences = VALENCES.get(a.getAtno());
			if (a.getAttach() > 0 && a.getCharge() == 0 && valences != null) {
				IAtom ca = ac.getAtom(i);
				int sum = (int) ac.getBondOrderSum(ca);
				for (int v : valences) {
					if (v >= sum) {
						ca.setImplicitHydrogenCount(v - sum);
						break;
					}
				}
			}
		}
		int[] order = new int[mol.getAtomCount()];
		String s;
		try {
			s = generator.create(ac, order);
		} catch (CDKException e) {
			throw new MolExportException(e.getMessage());
		}
		// The generator hands each atom's position; the inverse gives the atom at each position.
		smilesAtomOrder = new int[order.length];
		for (int i = 0; i < order.length; ++i) {
			smilesAtomOrder[order[i]] = i;
		}
		return s;
	}

	/** For each written position, the index of the atom written there. */
	public int[] getSmilesAtomOrder() { return smilesAtomOrder; }
}
