/*
 * Tests the abbreviation group import and export on tab-separated lines: a name, a SMILES,
 * optional attachment fields, then key=value options. Each test reads records from an in-memory
 * stream into one reused Molecule. It then checks the Sgroups, attachment points and label
 * options, the lines that must fail, and the text written back.
 */
package beldetia.marvin.io.formats.abbrevgroup;

import static org.junit.Assert.*;

import beldetia.formats.MolFormatException;
import beldetia.formats.MolInputStream;
import beldetia.marvin.io.MolExportException;
import beldetia.marvin.io.formats.smiles.CxsmilesImport;
import beldetia.struc.Molecule;
import beldetia.struc.Sgroup;
import beldetia.struc.sgroup.SgroupAtom;
import beldetia.struc.sgroup.SuperatomSgroup;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

public class AbbrevGroupTest
{
	// Lines that are written back as they are read.
	private static final String LINES = "Et\tCC\t1\nCH2\tC\t1\t1\nOMe\tCO\t2\tleftName=MeO\trightName=OMe\n"
				+ "tBu\tCC(C)(C)C\t1\tcenter=AUTO\n";

	/**
	 * The lines here are ASCII, so the default-charset bytes decode the same under the stream's
	 * UTF-8.
	 */
	private static AbbrevGroupImport importer(String text) throws IOException {
		AbbrevGroupImport imp = new AbbrevGroupImport();
		imp.initMolImport(new MolInputStream(new ByteArrayInputStream(text.getBytes())));
		return imp;
	}

	/**
	 * Fails the test if the text holds no record.
	 */
	private static Molecule read(String line) throws IOException {
		AbbrevGroupImport imp = importer(line);
		Molecule mol = imp.createMol();
		assertTrue(imp.readMol(mol));
		return mol;
	}

	private static SgroupAtom superAtom(Molecule mol) {
		return ((SuperatomSgroup) mol.getSgroup(0)).getSuperAtom();
	}

	@Test
	public void readsOneSuperatomSgroupPerLine() throws IOException {
		// Six records: the four of LINES, then one whose CXSMILES radical stands in for the
		// attachment field.
		AbbrevGroupImport imp = importer(LINES + "Me\t[CH3] |^1:0|\n");
		Molecule mol = imp.createMol();
		assertTrue(imp.readMol(mol));
		assertEquals(1, mol.getSgroupCount());
		assertEquals("Et", mol.getSgroup(0).getSubscript());
		assertEquals("Et", mol.properties().get("abbreviation"));
		// For Et, field 1 puts attachment point 1 on the first atom, which is read with no
		// implicit hydrogens.
		assertEquals(1, mol.getAtom(0).getAttach());
		assertEquals(0, mol.getAtom(0).getImplicitHcount());
		assertEquals(0, mol.getAtom(1).getAttach());
		assertTrue(imp.readMol(mol));
		// For CH2, fields 1 and 1 put both points on the same atom, giving attach 3.
		assertEquals(3, mol.getAtom(0).getAttach());
		assertTrue(imp.readMol(mol));
		// For OMe, field 2 lands on the second atom, the O, so the fields count atoms from 1.
		assertEquals(1, mol.getAtom(1).getAttach());
		assertEquals("MeO", superAtom(mol).getLeftName());
		assertEquals("OMe", superAtom(mol).getRightName());
		assertTrue(imp.readMol(mol));
		// The option center=AUTO is read as label center -1.
		assertEquals(-1, superAtom(mol).getLabelCenter());
		assertTrue(imp.readMol(mol));
		// For Me, the radical on atom 0 becomes attachment point 1, and the radical count reads 0.
		assertEquals(1, mol.getAtom(0).getAttach());
		assertEquals(0, mol.getAtom(0).getRadical());
		// Past the last line, readMol returns false.
		assertFalse(imp.readMol(mol));
	}

	@Test
	public void radicalsTakeTheFreeAttachmentPoints() throws IOException {
		// Two one-electron radicals give points 1 and 2 in atom order; a two-electron radical on
		// one atom gives attach 3.
		Molecule mol = read("X\t[CH2][CH2] |^1:0,1|");
		assertEquals(1, mol.getAtom(0).getAttach());
		assertEquals(2, mol.getAtom(1).getAttach());
		assertEquals(3, read("D\t[CH2] |^2:0|").getAtom(0).getAttach());
		// Three radicals, or a radical alongside an explicit field, must be rejected.
		assertThrows(MolFormatException.class, () -> read("Y\tCCC |^1:0,1,2|"));
		assertThrows(MolFormatException.class, () -> read("D\t[CH2]C |^2:0|\t2"));
	}

	@Test
	public void badLinesThrow() {
		// An attachment past a two-atom chain, an unclosed ring bond, and this set of options must
		// each throw.
		assertThrows(MolFormatException.class, () -> read("Et\tCC\t3"));
		assertThrows(MolFormatException.class, () -> read("Z\tC1CC\t1"));
		assertThrows(MolFormatException.class, () -> read("Et\tCC\t1\tleftName=EtO\trightName=OEt\tcenter=AUTO"));
	}

	@Test
	public void writesBackWhatWasRead() throws Exception {
		// LINES and NO2 come back as read. Radical records come back hydrogen-free, with
		// attachment fields in place of the radicals. Aromatic benzene comes back kekulized.
		String text = LINES + "NO2\t[N+](=O)[O-]\t1\tleftName=O2N\n";
		AbbrevGroupImport imp = importer(text + "Me\t[CH3] |^1:0|\nX\t[CH2][CH2] |^1:0,1|\nPh\tc1ccccc1\t1\n");
		AbbrevGroupExport exp = new AbbrevGroupExport();
		exp.open(null);
		StringBuilder out = new StringBuilder();
		for (Molecule mol = imp.createMol(); imp.readMol(mol); ) {
			out.append(exp.convert(mol));
		}
		assertEquals(text + "Me\tC\t1\nX\tCC\t1\t2\nPh\tC1=CC=CC=C1\t1\n", out.toString());
	}

	@Test
	public void writesMoleculesWithoutSuperatoms() throws Exception {
		Molecule mol = new Molecule();
		new CxsmilesImport().readMol("CCO", mol);
		AbbrevGroupExport exp = new AbbrevGroupExport();
		// With no Sgroup, only the name and SMILES are written, and the name is Noname unless the
		// abbreviation property is set.
		assertEquals("Noname\tCCO\n", exp.convert(mol));
		mol.setProperty("abbreviation", "EtOH");
		assertEquals("EtOH\tCCO\n", exp.convert(mol));
		// An Sgroup that is not a superatom Sgroup makes convert throw.
		mol.setSgroupParent(mol.getAtom(0), new Sgroup(mol), true);
		assertThrows(MolExportException.class, () -> exp.convert(mol));
	}
}
