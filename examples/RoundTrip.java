import beldetia.formats.MolInputStream;
import beldetia.marvin.io.formats.abbrevgroup.AbbrevGroupExport;
import beldetia.marvin.io.formats.abbrevgroup.AbbrevGroupImport;
import beldetia.struc.Molecule;

import java.io.FileInputStream;

/** Reads the abbrevgroup file named on the command line and prints each group written back. */
public class RoundTrip
{
	public static void main(String[] args) throws Exception {
		AbbrevGroupImport importer = new AbbrevGroupImport();
		importer.initMolImport(new MolInputStream(new FileInputStream(args[0])));
		AbbrevGroupExport exporter = new AbbrevGroupExport();
		exporter.open(null);
		Molecule mol = importer.createMol();
		while (importer.readMol(mol)) {
			System.out.print(exporter.convert(mol));
		}
	}
}
