package beldetia.struc;

import java.util.ArrayList;
import java.util.List;

/** A group of atoms of a molecule, with the subscript it is labelled by. */
public class Sgroup
{
	private final Molecule parent;
	final List<MolAtom> atoms = new ArrayList<>();
	private String subscript;

	public Sgroup(Molecule parent) {
		this.parent = parent;
	}

	public String getSubscript() { return subscript; }
	public void setSubscript(String subscript) { this.subscript = subscript; }

	/** Returns a new molecule of the group's atoms, in their order, with the parent's bonds between them. */
	public Molecule createMolecule() {
		Molecule m = new Molecule();
		atoms.forEach(m::add);
		for (MolBond b : parent.bonds) {
			if (atoms.contains(b.getAtom1()) && atoms.contains(b.getAtom2())) {
				m.add(b);
			}
		}
		return m;
	}
}
