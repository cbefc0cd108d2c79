package beldetia.struc.sgroup;

import beldetia.struc.MolAtom;

/** The atom that stands for a superatom Sgroup, with the names its label shows. */
public class SgroupAtom extends MolAtom
{
	private String leftName;
	private String rightName;
	// 0 the default label center, -1 automatic
	private int labelCenter;

	public SgroupAtom() {
		super(0, 0, 0);
	}

	public String getLeftName() { return leftName; }
	public void setLeftName(String leftName) { this.leftName = leftName; }
	public String getRightName() { return rightName; }
	public void setRightName(String rightName) { this.rightName = rightName; }
	public int getLabelCenter() { return labelCenter; }
	public void setLabelCenter(int labelCenter) { this.labelCenter = labelCenter; }
}
