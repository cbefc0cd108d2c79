/*
 * Writes molecules as tab-separated abbreviation lines: one line per superatom S-group, or one
 * line for the whole molecule when it has none. convert builds the text in the inherited
 * stringBuffer, and export writes each line's label, names and center.
 * addSMILESAndAttachmentPoints writes the SMILES, with attachment points given as 1-based
 * positions in SMILES atom order. One SmilesExport is shared by all calls, so open must run before
 * convert.
 */
package beldetia.marvin.io.formats.abbrevgroup;

import beldetia.marvin.io.MPropHandler;
import beldetia.marvin.io.MolExportException;
import beldetia.marvin.io.MolExportModule;
import beldetia.marvin.io.formats.smiles.SmilesExport;
import beldetia.marvin.util.OptionDescriptor;
import beldetia.struc.MolAtom;
import beldetia.struc.Molecule;
import beldetia.struc.MoleculeGraph;
import beldetia.struc.Sgroup;
import beldetia.struc.sgroup.SgroupAtom;
import beldetia.struc.sgroup.SuperatomSgroup;

import java.util.List;

public class AbbrevGroupExport extends MolExportModule
{
	/**
	 * Opened once in open and reused for every S-group; its atom order is read right after each
	 * toSMILES call.
	 */
	private SmilesExport smilesExport = new SmilesExport();

	protected void getOptionDescriptors(String fmtname, String optnames, List<OptionDescriptor> l) {
	}

	@Override
	public Object open(String fmtopts) throws MolExportException {
		super.open(fmtopts);
		smilesExport.open(null);
		return null;
	}

    public Object convert(Molecule mol) throws MolExportException {
    	// Works on a clone so that expanding S-groups happens on the copy; the buffer is reset so
    	// each call returns only this molecule's lines.
    	Molecule cmol = mol.cloneMolecule();
    	stringBuffer.setLength(0);
		if (cmol.isGUIContracted()) {
			cmol.expandSgroups();
		}
		if (cmol.getSgroupCount() == 0) {
			// Read from the original molecule, not the clone; a missing property gives the label
			// Noname.
			String s = MPropHandler.convertToString(mol.properties(), "abbreviation");
			if (s == null) {
				s = "Noname";
			}
    		export(cmol, s, null, null, 0);
		} else {
			for (int i = 0; i < cmol.getSgroupCount(); ++i) {
				Sgroup sg = cmol.getSgroup(i);
				Molecule m = sg.createMolecule();
        		if (!(sg instanceof SuperatomSgroup)) {
        			throw new MolExportException("Molecule contains Sgroup other then SuperatomSgroup. Abbrevgroup file format only support SuperatomSgroup");
        		}
        		SgroupAtom sa = ((SuperatomSgroup)sg).getSuperAtom();
        		export(m, sg.getSubscript(), sa.getLeftName(), sa.getRightName(), sa.getLabelCenter());
    		}
    	}
        return stringBuffer.toString();
    }

	private void export(Molecule m, String symbol, String leftName, String rightName, int labelCenter) throws MolExportException {
        stringBuffer.append(symbol);
        stringBuffer.append("\t");

		addSMILESAndAttachmentPoints(m);

		if (leftName != null) {
            stringBuffer.append("\tleftName=");
            stringBuffer.append(leftName);
		}
		if (rightName != null) {
            stringBuffer.append("\trightName=");
            stringBuffer.append(rightName);
		}
		// 0 means the default label center, -1 means automatic
		if (labelCenter != 0) {
            stringBuffer.append("\tcenter=");
            if (labelCenter == -1) {
            	stringBuffer.append("AUTO");
            } else {
            	stringBuffer.append(String.valueOf(labelCenter));
            }
		}
        stringBuffer.append('\n');
	}

    public boolean isCleanable() {
        return false;
    }

    private void addSMILESAndAttachmentPoints(MoleculeGraph mol) throws MolExportException {
        String s = smilesExport.toSMILES((Molecule)mol);
		int[] smilesAtoms = smilesExport.getSmilesAtomOrder();
		if (s.endsWith("\n")) {
			s = s.substring(0, s.length() - 1);
		}
        stringBuffer.append(s);
		// Indexed by attachment value 1 to 3; each slot holds the 1-based SMILES position of the
		// atom with that value, or 0 if none. For example, an atom at index 4 printed first in the
		// SMILES with attach 1 gives attach[1] = 1.
		int[] attach = new int[4];
		for (int i = 0; i < mol.getAtomCount(); ++i) {
			MolAtom a = mol.getAtom(i);
			int k = a.getAttach();
			if (k > 0) {
				for (int j = 0; j < smilesAtoms.length; ++j) {
					if (smilesAtoms[j] == i) {
						attach[k] = j + 1;
						break;
					}
				}
			}
		}
		for (int k = 1; k < attach.length; ++k) {
			int i = attach[k];
			if (i > 0) {
                stringBuffer.append('\t');
                stringBuffer.append(String.valueOf(i));
                // Attach value 3 means one atom holds both points, so its position is written
                // twice; the import turns a repeated number back into value 3.
                if (k == 3) {
                    stringBuffer.append('\t');
                    stringBuffer.append(String.valueOf(i));
                }
			}
		}
    }
}
