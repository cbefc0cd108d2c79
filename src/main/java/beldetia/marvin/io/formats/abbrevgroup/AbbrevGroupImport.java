/*
 * Reads one abbreviation line per call: a label, a SMILES string, then up to three tab-separated
 * fields that are 1-based attachment atom numbers or leftName=, rightName= or center= settings.
 * The SMILES is parsed by the CxsmilesImport set up in initMolImport, which must run first. Every
 * atom is placed into one new superatom S-group named by the label, and radical atoms without
 * points are turned into points.
 */
package beldetia.marvin.io.formats.abbrevgroup;

import beldetia.formats.MolFormatException;
import beldetia.formats.MolInputStream;
import beldetia.marvin.io.MolImportModule;
import beldetia.marvin.io.formats.smiles.CxsmilesImport;
import beldetia.struc.MolAtom;
import beldetia.struc.Molecule;
import beldetia.struc.sgroup.SgroupAtom;
import beldetia.struc.sgroup.SuperatomSgroup;

import java.io.IOException;
import java.util.StringTokenizer;

public class AbbrevGroupImport extends MolImportModule
{
    private MolInputStream istream;
    
    private CxsmilesImport smilesImport = new CxsmilesImport();

    public void initMolImport(MolInputStream mis) throws IOException {
        istream = mis;
        smilesImport.initMolImport(mis);
    }

    public boolean readMol(Molecule mol) throws IOException {
    	mol.clearForImport("abbrevgroup");
        String line = istream.readLine();
        if (line == null) {
        	return false;
        }
        StringTokenizer st = new StringTokenizer(line, "\t");
        // A line with fewer than two tab-separated tokens makes nextToken throw.
        String abbrev = st.nextToken();
        String smiles = st.nextToken();
        String rightName = null;
        String leftName = null;
        int labelCenter = 0;

        if (!smilesImport.readMol(smiles, mol)) {
            return false;
        }
        mol.setInputFormat("abbrevgroup");
        mol.setName(abbrev);
        mol.setProperty("abbreviation", abbrev);
        SuperatomSgroup sg = new SuperatomSgroup(mol);
        sg.setSubscript(abbrev);
        boolean attached1 = false;
        boolean attached2 = false;
        String s;

        // Names and the center setting use up the same three slots as attachment numbers, so a
        // line with two numbers and both names has a fourth field and is rejected below.
        for (int count = 1; count <= 3 && st.hasMoreTokens(); ++count) {
        	s = st.nextToken();
       		// Only the first three fields after the SMILES are parsed; a fourth is left for the
       		// format check below.
       		if (count <= 3) {
	        	try {
	        		int j = Integer.parseInt(s);
	        		if (j < 1 || j > mol.getAtomCount()) {
	        			throw new MolFormatException("Invalid attachment point number " + j);
	        		}
	        		MolAtom a = mol.getAtom(j-1);
	        		a.setImplicitHcount(0);
	        		// An atom listed a second time gets value 3, holding both points; otherwise
	        		// the value is the field's position. So fields 1 then 1 give atom 1 value 1
	        		// then 3, while fields 1 then 2 give values 1 and 2.
	        		int p = (a.getAttach() == 0 ? count : 3);
	        		a.setAttach(p);
	        		attached1 |= ((p & 1) != 0);
	        		attached2 |= ((p & 2) != 0);
	        	} catch (NumberFormatException nfe) {
	        		// A non-numeric field is checked for a name or center setting; any other text
	        		// is ignored but still uses a slot.
	        		if (s.startsWith("rightName=")) {
	        			rightName = s.substring(s.indexOf("=") + 1);
	        		} else if (s.startsWith("leftName=")) {
	        			leftName = s.substring(s.indexOf("=") + 1);
	        		} else if (s.startsWith("center=")) {
	        			// Drops the seven-character prefix. AUTO is stored as -1, and any other
	        			// non-number here throws NumberFormatException out of readMol.
	        			s = s.substring(7);
	        			if (s.equals("AUTO")) {
	        				labelCenter = -1;
	        			} else {
	        				labelCenter = Integer.parseInt(s);
	        			}
	        		}
	        	}
       		}
        }
    	SgroupAtom supat = sg.getSuperAtom();
		supat.setLeftName(leftName);
		supat.setRightName(rightName);
		supat.setLabelCenter(labelCenter);

		if (st.hasMoreTokens()) {
            throw new MolFormatException("Incorrect abbreviated file format (delimiter is TAB and there can be max two attachemnt points:\n <abbrev> <SMILES> <attach1> [attach2] [leftName=name][rightName=name]");
        }
        // radical atoms without explicit attachment points become attachment points
        for (int i = 0; i < mol.getAtomCount(); ++i) {
            MolAtom a = mol.getAtom(i);
            if (a.getAttach() == 0) {
                int rad = a.getRadical();
            	if (rad != 0) {
		        	// Radical code 1 takes the first free point, point 1 before point 2.
		        	if (rad == 1) {
	                    if (!attached1) {
	                        a.setAttach(1);
	                    } else if (!attached2) {
	                        a.setAttach(2);
	                    } else {
	                        throw new MolFormatException("Cannot associate attachment point to radical.");
	                    }
		        	} else if (rad == 2 || rad == 6 || rad == 10) {
	                    if (!attached1 && !attached2) {
	                        a.setAttach(3);
	                    } else {
	                        throw new MolFormatException("Cannot associate attachment point to radical.");
	                    }
		        	} else {
		        		throw new MolFormatException("Cannot associate attachment point to radical.");
		        	}
            	}
            }
            // Attachment atoms mark their points as taken, lose their radical and have their valence
            // property reset.
            if (a.getAttach() != 0) {
            	attached1 |= ((a.getAttach() & 1) != 0);
            	attached2 |= ((a.getAttach() & 2) != 0);
            	a.setRadical(0);
            	a.setValenceProp(-1);
            }
            // Every atom joins the superatom, whether or not it has a point.
            mol.setSgroupParent(a, sg, true);
        }
        return true;
    }

    public Molecule createMol() {
        return new Molecule();
    }
}
