/*
 * A database attribute whose owner may be any named object. Base-object owners go through
 * setOwningObject; other owners are kept in mOwner. getOwningBaseObject prefers mOwner when it is
 * a base object.
 */
package oracle.jbo.kava;

import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboDatabaseAttr;
import oracle.jbo.dt.objects.JboNamedObject;

class KavaAttribute extends JboDatabaseAttr {
    KavaAttribute(JboNamedObject owner) {
        if (owner instanceof JboBaseObject) {
            setOwningObject((JboBaseObject)owner);
        }
        else
            mOwner = owner;
    }
    public JboBaseObject getOwningBaseObject() {
        if (mOwner instanceof JboBaseObject)
            return (JboBaseObject)mOwner;
        return super.getOwningBaseObject();
    }
    
    public JboNamedObject getObjectOwner() {
        return mOwner;
    }
}
