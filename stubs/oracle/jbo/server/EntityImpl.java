/*
 * Stand-in for BC4J's oracle.jbo.server.EntityImpl (Oracle product, not available here).
 * Plain: the base class of generated entity classes; the runtime stand-in reads rows through view
 * objects and keeps no entity instances.
 */
package oracle.jbo.server;

/**
 * Empty in this stub; BC4J's EntityImpl has getAttributeInternal and setAttributeInternal.
 */
public class EntityImpl
{
}
