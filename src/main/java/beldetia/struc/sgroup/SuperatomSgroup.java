package beldetia.struc.sgroup;

import beldetia.struc.Molecule;
import beldetia.struc.Sgroup;

/** An abbreviation: an Sgroup shown as one superatom. */
public class SuperatomSgroup extends Sgroup
{
	private final SgroupAtom superAtom = new SgroupAtom();

	public SuperatomSgroup(Molecule parent) {
		super(parent);
	}

	public SgroupAtom getSuperAtom() { return superAtom; }
}
