package beldetia.marvin.util;

/** Describes one option of a file format. */
public class OptionDescriptor
{
}
