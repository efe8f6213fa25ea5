/*
 * Stand-in for MDS's oracle.mds.core.MetadataObject (Oracle MDS, not available here).
 * Plain: the metadata object a customization class is asked about (a type only).
 */
package oracle.mds.core;

public interface MetadataObject
{
}
