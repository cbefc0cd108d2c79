package beldetia.struc;

/** An atom: its element, charge, implicit hydrogens, attachment point and radical. */
public class MolAtom
{
	private final int atno;
	private final int charge;
	private int hcount;
	// 0 none, 1 or 2 for one attachment point, 3 for both
	private int attach;
	// the number of unpaired electrons
	private int radical;
	private int valenceProp = -1;

	public MolAtom(int atno, int charge, int hcount) {
		this.atno = atno;
		this.charge = charge;
		this.hcount = hcount;
	}

	public int getAtno() { return atno; }
	public int getCharge() { return charge; }
	public int getImplicitHcount() { return hcount; }
	public void setImplicitHcount(int hcount) { this.hcount = hcount; }
	public int getAttach() { return attach; }
	public void setAttach(int attach) { this.attach = attach; }
	public int getRadical() { return radical; }
	public void setRadical(int radical) { this.radical = radical; }
	public void setValenceProp(int valenceProp) { this.valenceProp = valenceProp; }
}
