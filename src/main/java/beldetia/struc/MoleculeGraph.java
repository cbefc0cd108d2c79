/*
 * Keeps a molecule's atoms and bonds in two insertion-ordered lists; an atom's index is its list
 * position.
 */
package beldetia.struc;

import java.util.ArrayList;
import java.util.List;

/** The atoms and bonds of a molecule. */
public class MoleculeGraph
{
	/**
	 * Package-private so Molecule and Sgroup can clear, copy and scan these lists directly.
	 */
	final List<MolAtom> atoms = new ArrayList<>();
	final List<MolBond> bonds = new ArrayList<>();

	public int getAtomCount() { return atoms.size(); }
	public MolAtom getAtom(int i) { return atoms.get(i); }
	/**
	 * Returns -1 for an atom not in this graph.
	 */
	public int indexOf(MolAtom a) { return atoms.indexOf(a); }
	public void add(MolAtom a) { atoms.add(a); }
	public int getBondCount() { return bonds.size(); }
	public MolBond getBond(int i) { return bonds.get(i); }
	public void add(MolBond b) { bonds.add(b); }
}
