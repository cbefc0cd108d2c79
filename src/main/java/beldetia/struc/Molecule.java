package beldetia.struc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A molecule with its name, properties and Sgroups. */
public class Molecule extends MoleculeGraph
{
	private final List<Sgroup> sgroups = new ArrayList<>();
	private final Map<String, String> properties = new HashMap<>();
	private String name;
	private String inputFormat;

	/** Empties the molecule so that the next record of the format can be read into it. */
	public void clearForImport(String format) {
		atoms.clear();
		bonds.clear();
		sgroups.clear();
		properties.clear();
		name = null;
		inputFormat = format;
	}

	public void setInputFormat(String format) { inputFormat = format; }
	public void setName(String name) { this.name = name; }
	public void setProperty(String key, String value) { properties.put(key, value); }
	public Map<String, String> properties() { return properties; }
	public int getSgroupCount() { return sgroups.size(); }
	public Sgroup getSgroup(int i) { return sgroups.get(i); }

	/** With add true, puts the atom into the Sgroup and the Sgroup into this molecule; else takes the atom out. */
	public void setSgroupParent(MolAtom a, Sgroup sg, boolean add) {
		if (!add) {
			sg.atoms.remove(a);
			return;
		}
		sg.atoms.add(a);
		if (!sgroups.contains(sg)) {
			sgroups.add(sg);
		}
	}

	/** Returns a new molecule holding the same atoms, bonds, Sgroups and properties. */
	public Molecule cloneMolecule() {
		Molecule m = new Molecule();
		m.atoms.addAll(atoms);
		m.bonds.addAll(bonds);
		m.sgroups.addAll(sgroups);
		m.properties.putAll(properties);
		return m;
	}

	// This model has no view and keeps every Sgroup's atoms in the molecule, so no Sgroup is
	// contracted and there is nothing to expand.
	public boolean isGUIContracted() { return false; }
	public void expandSgroups() {}
}
