/*
 * Holds a bond whose two atoms and order are fixed at construction.
 */
package beldetia.struc;

/** A bond of order 1, 2 or 3 between two atoms. */
public class MolBond
{
	private final MolAtom atom1;
	private final MolAtom atom2;
	/**
	 * Stored as given, unchecked; SmilesExport maps it to a CDK order at index order minus one.
	 */
	private final int order;

	public MolBond(MolAtom atom1, MolAtom atom2, int order) {
		this.atom1 = atom1;
		this.atom2 = atom2;
		this.order = order;
	}

	public MolAtom getAtom1() { return atom1; }
	public MolAtom getAtom2() { return atom2; }
	public int getOrder() { return order; }
}
